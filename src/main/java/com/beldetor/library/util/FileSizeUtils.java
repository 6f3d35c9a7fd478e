/*
 * Measures a file or a folder tree recursively and formats byte counts in 1024-based units.
 * getAutoFileOrFilesSize chains the two; Utils calls them separately for the cache folders.
 */
package com.beldetor.library.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * Size of a file or a whole folder tree, e.g. "0B", "512B", "1.50MB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(getFileSize(new File(path)));
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles is null for a plain file or an unreadable folder, which then counts as its own
        // length; an empty folder gives an empty array and so 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // E.g. 1536 bytes is past 1024, so 1536/1024 gives "1.50KB"; every size from 1 GB up stays
        // in GB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
