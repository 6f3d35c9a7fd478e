/*
 * Stores downloaded images on external storage, one folder per day, and records each URL-to-file
 * mapping as an ImageInfo row through xUtils DbUtils. store writes the stream to a fresh file
 * named from System.nanoTime and saves the row only once the copy has finished. load looks the URL
 * up in that table and opens the recorded file if it still exists. Each store call adds a new file
 * and row, even for a URL stored before.
 */
package com.beldetor.library.img;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.beldetor.library.db.Databases;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class SdcardImageStore implements AsyncImageLoader.ImageStore {

    private static final String IMAGE_PATH = Environment.getExternalStorageDirectory() + "/beldetor/images/";

    private DbUtils db = null;

    public SdcardImageStore(Context ctx) {
        this.db = Databases.create(ctx);
    }

    @Override
    public void store(String imageUrl, InputStream in) {
        // Day folder IMAGE_PATH + "yyyy/MM/dd/" for the current date, created with any missing
        // parents.
        String path = DateFormat.format("yyyy/MM/dd", new Date()).toString();
        path = IMAGE_PATH + path + "/";

        File dir = new File(path);
        dir.mkdirs();
        Log.i("SdcardImageStore", "dir = " + dir + "  " + dir.exists() + "  " + dir.isDirectory() + "  " + dir.isFile());
        // The file name is System.nanoTime plus everything from the URL's last dot after its last
        // slash, for example ".jpg".
        String fileName = path + System.nanoTime();
        if (imageUrl.lastIndexOf('.') > imageUrl.lastIndexOf('/')) {
            fileName += imageUrl.substring(imageUrl.lastIndexOf('.'));
        }

        Log.i("SdcardImageStore", "save file = " + fileName);

        boolean saved = false;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // On failure the stream is closed but the partial file stays on disk; no row points at
            // it, so load never returns it.
            if (!saved && out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The row is written only after a complete copy; a DbException here leaves a file with no
        // row.
        if (saved) {
            ImageInfo ii = new ImageInfo();
            ii.setUrl(imageUrl);
            ii.setPath(fileName);
            try {
                db.save(ii);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Log.i("SdcardImageStore", "Saved File " + fileName);
        }
    }

    @Override
    public InputStream load(String imageUrl) {
        Selector selector = Selector.from(ImageInfo.class);
        // Matches the exact URL string; with several rows for one URL, the first row the query
        // returns wins.
        selector.where("url", "=", imageUrl);

        String path = null;
        try {
            ImageInfo ii = db.findFirst(selector);
            if (ii == null) {
                Log.i(this.getClass().getSimpleName(), "load from db <" + imageUrl + "> not found");
                return null;
            }
            path = ii.getPath();
            if (path == null)
                return null;
        } catch (DbException e1) {
            e1.printStackTrace();
            return null;
        }

        InputStream in = null;
        File file = new File(path);
        // A recorded path whose file has been removed yields null, just like an unknown URL.
        if (file.isFile() && file.exists()) {
            try {
                in = new BufferedInputStream(new FileInputStream(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return in;
    }

    /**
     * xUtils maps this class to the image_info table, one column per field.
     */
    @Table(name = "image_info")
    public static class ImageInfo {
        private int id;
        private String url;
        private String path;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return "ImageInfo [url=" + url + ", path=" + path + "]";
        }
    }
}
