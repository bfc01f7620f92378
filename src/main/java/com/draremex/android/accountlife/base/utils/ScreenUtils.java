/*
 * Reads screen size in pixels from the resources' DisplayMetrics, and the status bar height from
 * the system "status_bar_height" dimension.
 */
package com.draremex.android.accountlife.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimension exists, so the method then reports 0
        // rather than failing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
