/*
 * Reports the back key as handled so it never reaches the parent, and passes every other key on.
 */
package com.draremex.android.accountlife.activity;

import android.view.KeyEvent;

import com.draremex.android.accountlife.base.activity.BaseActivity;

public class BaseKeyActivity extends BaseActivity {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == keyCode ? true : super.onKeyDown(keyCode, event);
    }
}
