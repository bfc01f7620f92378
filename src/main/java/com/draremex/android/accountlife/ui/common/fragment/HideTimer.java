package com.draremex.android.accountlife.ui.common.fragment;

import android.os.CountDownTimer;

/** While the controls show, updates the progress every tick, then slides them out at the end. */
class HideTimer extends CountDownTimer {
    private final VideoPlayerFragment fragment;

    HideTimer(VideoPlayerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.updateProgress();
    }

    @Override
    public void onFinish() {
        fragment.toggleControls();
    }
}
