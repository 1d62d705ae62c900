/*
 * Reports and clears the app's cache. Sizes are added up recursively over the internal and
 * external cache directories and formatted with a unit. Clearing removes the contents of both
 * directories but keeps the directories themselves.
 */
package com.weldavex.ztlyy.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir may return null, which getFolderSize counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null on an I/O error, and such a folder then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Anything that is not a directory is skipped here, and its parent deletes it afterwards.
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            // Each child is emptied before it is deleted, because a non-empty directory cannot be
            // removed. A failed delete is ignored.
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Example: 1536000 bytes divides to 1500 KB, then to 1.46484375 MB, and HALF_UP gives
        // "1.5MB". 0 bytes gives "0.0Byte", and sizes stop at TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
