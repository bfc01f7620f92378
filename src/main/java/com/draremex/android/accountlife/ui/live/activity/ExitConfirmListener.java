/*
 * Handles the positive button of the lost-network dialog: it closes the dialog and then the live
 * activity.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.DialogInterface;

/** Confirming the "network lost" notice closes the live room. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final LiveAutoActivity3 activity;

    ExitConfirmListener(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish, so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
