package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import com.draremex.android.accountlife.view.GsDocViewForNew;

/** A tap on the document toggles the tab pages: shown again if hidden, else hidden after 3 s. */
class LiveDocClickListener implements GsDocViewForNew.OnDocViewClickedListener {
    private final LiveAutoActivity3 activity;

    LiveDocClickListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onDocClicked() {
        if (activity.pager.getVisibility() == View.GONE) {
            activity.startMenuTimer();
        } else {
            activity.startHideTimer();
        }
    }
}
