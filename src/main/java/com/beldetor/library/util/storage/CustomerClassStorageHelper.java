/*
 * Stores one Map in the file customer_classes under a folder, using Java serialisation: write
 * replaces the whole file and read returns it again. Errors on either side are printed, not
 * thrown.
 */
package com.beldetor.library.util.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Keeps the map of customer-specific activity classes (Class to Class) in a file of dirPath.
 */
public class CustomerClassStorageHelper {

    private File file;

    public CustomerClassStorageHelper(String dirPath) {
        // The folder need not exist yet; write creates it.
        file = new File(dirPath, "customer_classes");
    }

    /**
     * @return the stored map, or null when there is none
     */
    public Map read() {
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fin = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fin);
                // The cast is unchecked; entries come back with whatever types were written.
                return (Map) in.readObject();
            } finally {
                // Closing the file stream also releases the object stream over it.
                fin.close();
            }
        } catch (Exception e) {
            // A broken or unreadable file gives null, the same as no file.
            e.printStackTrace();
            return null;
        }
    }

    public void write(Map map) {
        try {
            file.getParentFile().mkdirs();
            // FileOutputStream truncates the file, so an earlier map is replaced, not appended to.
            FileOutputStream fout = new FileOutputStream(file);
            try {
                ObjectOutputStream out = new ObjectOutputStream(fout);
                out.writeObject(map);
                out.close();
            } finally {
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
