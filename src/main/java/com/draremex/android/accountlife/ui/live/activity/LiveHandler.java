package com.draremex.android.accountlife.ui.live.activity;

import android.os.Handler;
import android.os.Message;

/** Player events of VodAutoActivityForLive on the main thread: once initialised, loads the stored chat. */
class LiveHandler extends Handler {
    private final VodAutoActivityForLive activity;

    LiveHandler(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == VodAutoActivityForLive.ActionCode.CODE_1) {
            activity.loadChatHistory(activity.context);
        }
    }
}
