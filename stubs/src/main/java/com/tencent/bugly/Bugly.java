// Stand-in for Tencent Bugly crash reporting (not served by any registry): reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
