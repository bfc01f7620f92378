package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** A tap on the live window shows or hides its window buttons (swap / close small window). */
class VideoClickListener implements View.OnClickListener {
    private final VodAutoActivityForLive activity;

    VideoClickListener(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ll_min.setVisibility(activity.ll_min.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
