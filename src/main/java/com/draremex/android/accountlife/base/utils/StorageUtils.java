/*
 * Reports free and total bytes, raw or formatted, for the file system that holds a path. stat
 * resolves the path to a directory that exists before building the StatFs, because StatFs needs an
 * existing path.
 */
package com.draremex.android.accountlife.base.utils;

import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * Free and total space of the file system holding a path.
 */
public class StorageUtils {

    private static StatFs stat(String path) {
        // A null path measures the root file system.
        File file = new File(path == null ? "/" : path);
        // Climbs to the nearest existing ancestor; for "/sdcard/al/u1/" before it is created,
        // "/sdcard" is measured.
        while (!file.exists() && file.getParentFile() != null) {
            file = file.getParentFile();
        }
        return new StatFs(file.getAbsolutePath());
    }

    public static long getAvailableBytes(String path) {
        return stat(path).getAvailableBytes();
    }

    public static long getTotalBytes(String path) {
        return stat(path).getTotalBytes();
    }

    public static String getAvailableSizeString(String path) {
        // Formatting uses ContextHolder's context, so it needs that holder to be set.
        return Formatter.formatFileSize(ContextHolder.getContext(), getAvailableBytes(path));
    }

    public static String getTotalSizeString(String path) {
        return Formatter.formatFileSize(ContextHolder.getContext(), getTotalBytes(path));
    }

}
