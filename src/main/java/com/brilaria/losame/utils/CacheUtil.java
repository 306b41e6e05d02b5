/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up file lengths recursively in both and formats the total. clearAllCache deletes everything
 * inside both but keeps the directories themselves. A missing external cache directory counts as
 * zero and is skipped.
 */
package com.brilaria.losame.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's cache folders (internal and external), and their clearing.
 */
public class CacheUtil {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null or missing path counts as 0, and a plain file returns its length.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, so such a directory adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete cannot remove a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }

    /** e.g. 0K, 12.5KB, 3.2MB */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1024 bytes shows as "0K".
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Each step divides by 1024, stopping at TB, e.g. 3,355,443 bytes is 3276.8 KB, then 3.2
        // MB after one step.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
