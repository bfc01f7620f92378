package com.draremex.android.accountlife.ui.live.activity;

/** Lays out the live window as document large, video small. */
class DocMainRunnable implements Runnable {
    private final VodAutoActivityForLive activity;

    DocMainRunnable(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchLayout(1);
    }
}
