package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import com.draremex.android.accountlife.view.GsDocViewForNew;

/** A tap on the live window shows or hides its window buttons (swap / close small window). */
class DocViewClickListener implements GsDocViewForNew.OnDocViewClickedListener {
    private final VodAutoActivityForLive activity;

    DocViewClickListener(VodAutoActivityForLive activity) {
        this.activity = activity;
    }

    @Override
    public void onDocClicked() {
        activity.ll_min.setVisibility(activity.ll_min.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
