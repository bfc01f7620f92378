package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** A tap on the video toggles the tab pages: shown again if hidden, else hidden after 3 s. */
class LiveVideoClickListener implements View.OnClickListener {
    private final LiveAutoActivity3 activity;

    LiveVideoClickListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pager.getVisibility() == View.GONE) {
            activity.startMenuTimer();
        } else {
            activity.startHideTimer();
        }
    }
}
