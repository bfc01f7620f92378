/*
 * Negative-button handler of the delete dialog. It only closes the dialog and leaves the course
 * record untouched.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.DialogInterface;

/** Cancels deleting a paid course. */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final LiveFragmentForNew fragment;

    DeleteCancelListener(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
