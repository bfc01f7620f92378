/*
 * Sets the status bar colour directly on the activity window.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar; colour 0 makes the content draw under a transparent bar.
 */
public class StatusBarCompat {

    public static void compat(Activity activity, int statusColor) {
        // Window.setStatusBarColor exists only from Lollipop, so earlier versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not paint the status bar background at all.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor == 0 ? Color.TRANSPARENT : statusColor);
    }
}
