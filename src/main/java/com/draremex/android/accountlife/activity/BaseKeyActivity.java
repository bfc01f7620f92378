package com.draremex.android.accountlife.activity;

import android.view.KeyEvent;

public class BaseKeyActivity extends BaseActivity {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return 4 == keyCode ? true : super.onKeyDown(keyCode, event);
    }
}
