package com.draremex.yijian.utils;

import android.os.SystemClock;

public class AvoidDoubleClickUtil {

    private static long lastClickTime;

    /** True when called again within interval ms of the last accepted call. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
