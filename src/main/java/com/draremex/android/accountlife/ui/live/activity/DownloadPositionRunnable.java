package com.draremex.android.accountlife.ui.live.activity;

/** Refreshes the download list on the main thread after a download has progressed. */
class DownloadPositionRunnable implements Runnable {
    private final LiveDownloadActivity activity;

    DownloadPositionRunnable(LiveDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initBase();
    }
}
