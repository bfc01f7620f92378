// Stand-in for the Easemob helpdesk demo helper (not served by any registry): sets nothing up.
package com.easemob.helpdeskdemo;

import android.content.Context;

public class DemoHelper {

    private static final DemoHelper INSTANCE = new DemoHelper();

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
