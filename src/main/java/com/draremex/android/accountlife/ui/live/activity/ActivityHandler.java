package com.draremex.android.accountlife.ui.live.activity;

import android.os.Handler;
import android.os.Message;

/** Main-thread handler of LiveAutoActivity3: a successful join (6) closes the loading dialog. */
class ActivityHandler extends Handler {
    private final LiveAutoActivity3 activity;

    ActivityHandler(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 6) {
            activity.dismissLoadingDialog();
        }
    }
}
