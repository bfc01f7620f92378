// Stand-in for an obfuscated analytics SDK (not served by any registry): names kept as called; records nothing.
package com.h.a.b;

import android.content.Context;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    public void a(Context context, String appKey, String channel) {
    }

    public void b(Context context, String event) {
    }
}
