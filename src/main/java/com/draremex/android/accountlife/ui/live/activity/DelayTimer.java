package com.draremex.android.accountlife.ui.live.activity;

import android.os.CountDownTimer;

/** 3 s after playback starts, seeks to the time already passed since the live began. */
class DelayTimer extends CountDownTimer {
    private final VodAutoActivityForLive activity;

    DelayTimer(VodAutoActivityForLive activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.syncPlayPosition();
    }
}
