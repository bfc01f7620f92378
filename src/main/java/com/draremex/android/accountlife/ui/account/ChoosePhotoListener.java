/*
 * Click handler for the photo sheet that starts the gallery picker for a result and then dismisses
 * the sheet.
 */
package com.draremex.android.accountlife.ui.account;

import android.app.Dialog;
import android.view.View;

import com.draremex.android.accountlife.base.utils.NavigationUtils;

/** "Choose from album": opens the gallery (request 7) and closes the photo sheet. */
class ChoosePhotoListener implements View.OnClickListener {
    private final NewAccountManagerActivity activity;
    private final Dialog dialog;

    ChoosePhotoListener(NewAccountManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The chosen image comes back to the activity's result handling under request code 7.
        activity.startActivityForResult(NavigationUtils.getGalleryIntent(), 7);
        dialog.dismiss();
    }
}
