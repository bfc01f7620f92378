/*
 * A one-shot countdown whose ticks do nothing. Its length and interval come from the caller, and
 * only the end of the countdown has an effect.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.os.CountDownTimer;
import android.view.View;

/** After 3 s hides the live room's tab pages and footer. */
class HideTimer extends CountDownTimer {
    private final LiveAutoActivity3 activity;

    HideTimer(LiveAutoActivity3 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Hides the tab pages and the footer together; this timer never shows them again.
        activity.pager.setVisibility(View.GONE);
        activity.rllFooter.setVisibility(View.GONE);
    }
}
