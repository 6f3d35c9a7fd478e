/*
 * File helpers: getTempDir picks a writable directory through a chain of fallbacks, and
 * deleteDirectory removes files under a path recursively.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static File getTempDir(Context ctx) {
        File cacheDir = ctx.getExternalCacheDir();
        // Fallback order is external cache, then external Pictures files directory, then a
        // package-named folder on external storage, then internal cache.
        if (cacheDir == null)
            cacheDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (cacheDir == null) {
            File externalStorage = Environment.getExternalStorageDirectory();
            if (externalStorage != null) {
                cacheDir = new File(externalStorage, ctx.getPackageName());
                if (cacheDir != null && !cacheDir.exists() && !cacheDir.mkdirs()) {
                    // A failed mkdirs is only printed; the path is still returned.
                    System.out.println("创建目录失败 " + cacheDir);
                }
            }
        }
        if (cacheDir == null)
            cacheDir = ctx.getCacheDir();
        return cacheDir;
    }

    public static void deleteDirectory(File file) {
        if (file == null || !file.exists())
            return;
        // Directories are only emptied: the recursion deletes files but never the directory
        // entries themselves.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteDirectory(f);
                }
            }
        } else {
            file.delete();
        }
    }
}
