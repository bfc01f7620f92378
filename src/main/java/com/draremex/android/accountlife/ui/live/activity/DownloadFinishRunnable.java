package com.draremex.android.accountlife.ui.live.activity;

/** Refreshes the download list on the main thread after a download has finished. */
class DownloadFinishRunnable implements Runnable {
    private final LiveDownloadActivity activity;

    DownloadFinishRunnable(LiveDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initBase();
    }
}
