package com.draremex.android.accountlife.ui.live.activity;

/** Once playback has started, waits 3 s (DelayTimer) before joining the live at its current point. */
class PlayStartedRunnable implements Runnable {
    private final VodAutoActivityForLive activity;

    PlayStartedRunnable(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoaded = true;
        activity.startDelayTimer();
    }
}
