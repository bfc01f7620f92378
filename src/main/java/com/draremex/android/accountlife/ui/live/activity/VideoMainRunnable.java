package com.draremex.android.accountlife.ui.live.activity;

/** Lays out the live window as video large, document small. */
class VideoMainRunnable implements Runnable {
    private final VodAutoActivityForLive activity;

    VideoMainRunnable(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchLayout(2);
    }
}
