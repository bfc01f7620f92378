package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

/** "No thanks" in the exit dialog: closes it and leaves the live room. */
class PingjiaCancelListener implements View.OnClickListener {
    private final LiveAutoActivity3 activity;

    PingjiaCancelListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.leaveAndFinish();
    }
}
