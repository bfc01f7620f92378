package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** Confirming the quit dialog leaves the live room. */
class QuitListener implements View.OnClickListener {
    private final LiveAutoActivity3 activity;

    QuitListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leaveAndFinish();
    }
}
