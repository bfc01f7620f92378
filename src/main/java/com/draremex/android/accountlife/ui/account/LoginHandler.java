package com.draremex.android.accountlife.ui.account;

import android.os.Handler;
import android.os.Message;

/** Message 0 (credentials or platform authorisation received) shows the logging-in dialog. */
class LoginHandler extends Handler {
    private final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.showLoadingDialog("正在登录");
        }
    }
}
