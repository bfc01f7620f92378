/*
 * Reacts to the server's answer to a password update. On an error, its localized message is
 * toasted and the screen stays open. On success, ChangePasswordActivity's pendingChange flag is
 * cleared, a success toast is shown, RESULT_OK is set and the screen finishes.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Activity;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** After the password change: closes with RESULT_OK, or shows the server's reason and stays. */
class PasswordUpdateCallback extends UpdatePasswordCallback {
    private final ChangePasswordActivity activity;

    PasswordUpdateCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT);
            return;
        }
        // pendingChange keeps its value on failure and is cleared only once the server has
        // accepted the new password.
        activity.pendingChange = false;
        ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.update_password_success), Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
