package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** A tap on the replay shows the player controls (hidden again by the hide timer) or hides them. */
class VideoClickListenerForIndex implements View.OnClickListener {
    private final VodAutoActivityForIndex activity;

    VideoClickListenerForIndex(VodAutoActivityForIndex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rl_footer.getVisibility() == View.VISIBLE) {
            activity.rl_footer.setVisibility(View.GONE);
        } else {
            activity.rl_footer.setVisibility(View.VISIBLE);
            activity.startHideTimer();
        }
    }
}
