package com.draremex.yijian.utils.downloader.utils;

import android.util.Log;

/**
 * Downloader log. Each "{}" in the message is replaced by the next argument; a message without
 * placeholders gets the arguments appended.
 */
public class Logs {
    private static final String TAG = "Downloader";

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            int i = sb.indexOf("{}");
            if (i >= 0) {
                sb.replace(i, i + 2, String.valueOf(arg));
            } else {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
