/*
 * Stores images as files in an "images" folder under FileUtils' temp directory. Each file is named
 * after the URL's last path segment with its extension removed, so the same URL always maps to the
 * same file and load finds what store wrote. store copies the stream and deletes any partially
 * written file; load opens a buffered stream that the caller must close.
 */
package com.beldetor.library.img;

import android.content.Context;
import android.util.Log;

import com.beldetor.library.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 使用图片网站原名存储
 */
public class RealNameImageStore implements AsyncImageLoader.ImageStore {
    private final String IMAGE_PATH;

    public RealNameImageStore(Context ctx) {
        IMAGE_PATH = FileUtils.getTempDir(ctx) + "/images/";
    }

    /**
     * Takes the text after the last '/', cuts it at its first '.' when that dot is past index 0,
     * then prefixes IMAGE_PATH; ".../a/pic.v2.png" becomes IMAGE_PATH + "pic", and URLs ending in
     * the same name share one file.
     */
    private String urlToPath(String imageUrl) {
        if (imageUrl == null || imageUrl.equals("")) {
            return null;
        }

        int index = imageUrl.lastIndexOf('/');
        String fileName = imageUrl.substring(index + 1);
        int end = fileName.indexOf('.');
        // A segment starting with '.', such as ".png", keeps its whole name.
        if (end > 0) {
            fileName = fileName.substring(0, end);
        }
        fileName = IMAGE_PATH + fileName;
        Log.d("RealNameImageStore", fileName);
        return fileName;
    }

    @Override
    public void store(String imageUrl, InputStream in) {

        String filename = urlToPath(imageUrl);

        if (filename == null) {
            return;
        }
        try {
            File file = new File(filename);
            file.getParentFile().mkdirs();
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            boolean complete = false;
            try {
                byte[] buf = new byte[512];
                int len = 0;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
                complete = true;
            } finally {
                // Any exception while copying leaves complete false, so the partial file is closed
                // and deleted before the IOException reaches the outer catch.
                if (!complete) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public InputStream load(String imageUrl) {
        String fileName = urlToPath(imageUrl);

        InputStream in = null;
        if (fileName == null) {
            return in;
        }

        File file = new File(fileName);
        // A missing file or a directory yields null, which the loader treats as not stored.
        if (file.isFile() && file.exists()) {
            try {
                in = new BufferedInputStream(new FileInputStream(fileName));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return in;
    }
}
