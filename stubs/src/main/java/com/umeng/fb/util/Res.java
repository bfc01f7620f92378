// Stand-in for the Umeng feedback SDK (not served by any registry): looks up resource ids by name.
package com.umeng.fb.util;

import android.content.Context;

public class Res {

    private final Context context;

    private Res(Context context) {
        this.context = context;
    }

    public static Res getInstance(Context context) {
        return new Res(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int array(String name) {
        return id(name, "array");
    }

    public int color(String name) {
        return id(name, "color");
    }

    public int style(String name) {
        return id(name, "style");
    }
}
