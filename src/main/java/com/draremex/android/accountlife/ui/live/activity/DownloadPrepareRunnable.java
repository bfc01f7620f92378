package com.draremex.android.accountlife.ui.live.activity;

/** Refreshes the download list on the main thread after a download is being prepared. */
class DownloadPrepareRunnable implements Runnable {
    private final LiveDownloadActivity activity;

    DownloadPrepareRunnable(LiveDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initBase();
    }
}
