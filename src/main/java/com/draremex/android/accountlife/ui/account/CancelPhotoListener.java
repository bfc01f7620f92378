/*
 * Click handler for the cancel button of the photo sheet: it dismisses the dialog it was given and
 * starts no camera or gallery request.
 */
package com.draremex.android.accountlife.ui.account;

import android.app.Dialog;
import android.view.View;

/** Closes the photo sheet without choosing. */
class CancelPhotoListener implements View.OnClickListener {
    private final NewAccountManagerActivity activity;
    private final Dialog dialog;

    CancelPhotoListener(NewAccountManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
