package com.draremex.android.accountlife.ui.account;

import android.app.Dialog;
import android.view.View;

/** "Take a photo": starts the camera and closes the photo sheet. */
class TakePhotoListener implements View.OnClickListener {
    private final NewAccountManagerActivity activity;
    private final Dialog dialog;

    TakePhotoListener(NewAccountManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
