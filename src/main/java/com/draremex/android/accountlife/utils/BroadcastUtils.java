/*
 * Sends intents through one LocalBroadcastManager kept in a static field, so the broadcasts stay
 * inside this app's process.
 */
package com.draremex.android.accountlife.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastUtils {

    private static LocalBroadcastManager lbm;

    public static void send(Context context, Intent intent){
        // The manager is fetched once, from the first context passed in, and later contexts are
        // ignored.
        if(null == lbm){
            lbm = LocalBroadcastManager.getInstance(context);
        }
        lbm.sendBroadcast(intent);
    }
}
