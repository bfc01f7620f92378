/*
 * Writes the time left into a course row's tsTime view on each tick, making the view visible, and
 * hides the view when the countdown ends.
 */
package com.draremex.android.accountlife.adapter;

import android.os.CountDownTimer;
import android.view.View;

/** Counts down a course row's time left (时:分:秒), and hides it when the time is up. */
class CountDownTimerTask extends CountDownTimer {
    private final LiveAllAdapterForNew adapter;
    private final LiveAllAdapterForNew.ViewHolder item;

    CountDownTimerTask(LiveAllAdapterForNew adapter, long millisInFuture, long countDownInterval,
                       LiveAllAdapterForNew.ViewHolder item) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds. Example: 3725000 ms gives 3725 s, shown as
        // 01:02:05. Hours do not wrap at 24, so 90000 s shows 25:00:00.
        long seconds = millisUntilFinished / 1000;
        item.tsTime.setVisibility(View.VISIBLE);
        item.tsTime.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        item.tsTime.setVisibility(View.GONE);
    }
}
