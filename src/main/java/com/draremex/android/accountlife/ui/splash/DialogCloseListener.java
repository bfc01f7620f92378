/*
 * Dismisses the dialog it was given when the bound view is clicked, and leaves the activity itself
 * open.
 */
package com.draremex.android.accountlife.ui.splash;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    private final CityActivity activity;
    private final Dialog dialog;

    DialogCloseListener(CityActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
