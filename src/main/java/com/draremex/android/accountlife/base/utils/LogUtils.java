/*
 * Fills in message placeholders and writes the result to logcat under one tag, at debug, info or
 * verbose level.
 */
package com.draremex.android.accountlife.base.utils;

import android.util.Log;

/**
 * Log helper; "{}" in a message is replaced by the arguments in turn.
 */
public class LogUtils {

    private static final String TAG = "accountlife";

    public static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int argIndex = 0;
        int pos;
        // Each "{}" takes the next argument until the placeholders or the arguments run out. Any
        // "{}" left over stays as literal text.
        while ((pos = msg.indexOf("{}", start)) >= 0 && args != null && argIndex < args.length) {
            sb.append(msg, start, pos).append(args[argIndex++]);
            start = pos + 2;
        }
        sb.append(msg.substring(start));
        // Arguments left over are appended after spaces, so format("a {}", 1, 2) gives "a 1 2".
        while (args != null && argIndex < args.length) {
            sb.append(' ').append(args[argIndex++]);
        }
        return sb.toString();
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void info(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void print(String msg, Object... args) {
        Log.v(TAG, format(msg, args));
    }
}
