/*
 * Handles the answer to the nickname save. A failure shows a short toast and leaves
 * ChangeNikeNameActivity open for another try. Success toasts, sets RESULT_OK for the caller and
 * finishes the screen.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Activity;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** After the nickname is saved, reports success to the caller (RESULT_OK) and closes. */
class NicknameSaveCallback extends SaveCallback {
    private final ChangeNikeNameActivity activity;

    NicknameSaveCallback(ChangeNikeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.modify_nickname_fail), Toast.LENGTH_SHORT);
            // Returning here skips setResult, so the caller gets the default canceled result and
            // sees no change.
            return;
        }
        ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.modify_nickname_success), Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
