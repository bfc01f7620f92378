package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import com.draremex.android.accountlife.view.GsDocViewForNew;

/** A tap on the replay shows the player controls (hidden again by the hide timer) or hides them. */
class DocClickListener implements GsDocViewForNew.OnDocViewClickedListener {
    private final VodAutoActivityForIndex activity;

    DocClickListener(VodAutoActivityForIndex activity) {
        this.activity = activity;
    }

    @Override
    public void onDocClicked() {
        if (activity.rl_footer.getVisibility() == View.VISIBLE) {
            activity.rl_footer.setVisibility(View.GONE);
        } else {
            activity.rl_footer.setVisibility(View.VISIBLE);
            activity.startHideTimer();
        }
    }
}
