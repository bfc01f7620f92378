/*
 * Wraps android.util.Log under one tag; String.valueOf makes a null message log as null.
 */
package com.draremex.yijian.utils;

import android.util.Log;

/**
 * Log shorthand with the app's tag.
 */
public class Ln {

    private static final String TAG = "yijian";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
