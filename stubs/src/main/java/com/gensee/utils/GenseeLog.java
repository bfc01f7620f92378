// Stand-in for the Gensee SDK (not served by any registry): SDK logging helper.
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    public static void d(String msg) {
        Log.d("GenseeLog", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
