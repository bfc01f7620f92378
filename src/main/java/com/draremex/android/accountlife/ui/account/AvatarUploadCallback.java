/*
 * Runs after the avatar file upload. On failure it shows a toast and stops; otherwise it sets the
 * file as the current user's avatar and saves the user in the background.
 */
package com.draremex.android.accountlife.ui.account;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the avatar file is uploaded, attaches it to the user, saves the user and tells other screens. */
class AvatarUploadCallback extends SaveCallback {
    private final NewAccountManagerActivity activity;
    private final AVFile file;

    AvatarUploadCallback(NewAccountManagerActivity activity, AVFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity, "头像上传失败", Toast.LENGTH_LONG);
            return;
        }
        activity.getCurrentUser().setAvatar(file);
        activity.getCurrentUser().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The refresh is posted whether or not the user save failed; only the toast text
                // reflects the result.
                activity.postRefreshEvent();
                ToastUtils.show(activity, e == null ? "头像上传成功" : "头像上传失败", Toast.LENGTH_LONG);
            }
        });
    }
}
