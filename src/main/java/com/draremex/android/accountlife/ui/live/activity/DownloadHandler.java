package com.draremex.android.accountlife.ui.live.activity;

import android.os.Handler;
import android.os.Message;

/** Download events of LiveDownloadActivity on the main thread: every message refreshes the list. */
class DownloadHandler extends Handler {
    private final LiveDownloadActivity activity;

    DownloadHandler(LiveDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.initBase();
    }
}
