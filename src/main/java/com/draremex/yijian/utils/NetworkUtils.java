/*
 * Each check reads the active network from ConnectivityManager through one shared helper.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks.
 */
public class NetworkUtils {

    /**
     * A null context or missing service gives null, so all three checks answer false.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Both available and connected must hold, which is stricter than isNetWorkConnected.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isInWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Mobile data or any other transport counts as not in wifi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
