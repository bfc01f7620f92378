package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** "Go and rate" in the exit dialog: closes it and turns to the rating tab (评价). */
class PingjiaSubmitListener implements View.OnClickListener {
    private final LiveAutoActivity3 activity;

    PingjiaSubmitListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.pager.setCurrentItem(activity.fragments.indexOf(activity.scoreFragment));
    }
}
