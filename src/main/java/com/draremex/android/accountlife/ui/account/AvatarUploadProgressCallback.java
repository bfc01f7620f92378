/*
 * Progress callback for the avatar upload: each reported percentage is written to the log, and
 * nothing on screen changes while the upload runs.
 */
package com.draremex.android.accountlife.ui.account;

import com.avos.avoscloud.ProgressCallback;
import com.draremex.android.accountlife.base.utils.LogUtils;

/** Upload progress of the avatar file; only logged. */
class AvatarUploadProgressCallback extends ProgressCallback {
    private final NewAccountManagerActivity activity;

    AvatarUploadProgressCallback(NewAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Integer percentDone) {
        LogUtils.log("avatar upload {}%", percentDone);
    }
}
