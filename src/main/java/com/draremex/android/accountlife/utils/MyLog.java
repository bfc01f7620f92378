package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.base.utils.LogUtils;

/**
 * Debug log; "{}" in the message is replaced by the arguments.
 */
public class MyLog {

    public static void d(String msg, Object... args) {
        LogUtils.log(msg, args);
    }
}
