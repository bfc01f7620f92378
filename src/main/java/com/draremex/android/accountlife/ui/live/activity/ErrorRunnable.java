package com.draremex.android.accountlife.ui.live.activity;

import com.draremex.android.accountlife.base.utils.LogUtils;

/** Logs a live player error on the main thread. */
class ErrorRunnable implements Runnable {
    private final LiveAutoActivity3 activity;
    private final int err;

    ErrorRunnable(LiveAutoActivity3 activity, int err) {
        this.activity = activity;
        this.err = err;
    }

    @Override
    public void run() {
        LogUtils.log("errorcode{}", err);
    }
}
