/*
 * Reads screen size, status bar height and navigation bar presence from the context's resources.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Height of the status bar in pixels, 0 when the system declares none. */
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, which is why 0 is the
        // fallback.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework flag decides when the platform provides it.
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without that flag, the method guesses there is a navigation bar when the device has no
        // hardware menu key.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Expects an orientation constant such as the one in Configuration.orientation.
     */
    public static boolean isScreenPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
