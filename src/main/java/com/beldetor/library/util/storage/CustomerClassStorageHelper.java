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
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return (Map) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void write(Map map) {
        try {
            file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(map);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
