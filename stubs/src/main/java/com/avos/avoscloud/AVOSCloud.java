// Stand-in for the LeanCloud SDK (not served by any registry): initialize only records the context that locates the local store.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    private static boolean debugLog;

    public static void initialize(Context context, String applicationId, String clientKey) {
        Context app = context.getApplicationContext();
        LeanStore.context = app != null ? app : context;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
    }
}
