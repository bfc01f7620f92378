package com.draremex.yijian.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DeviceUtils {

    /** Whether shared external storage is mounted and writable. */
    public static boolean externalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The device model name, e.g. "MI PAD 2". */
    public static String getMarkboard() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The app's folder on a removable SD card, or "" when the device has none.
     */
    public static String getSDCardAPPPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (int i = 1; i < dirs.length; i++) {
                File dir = dirs[i];
                if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return "";
    }
}
