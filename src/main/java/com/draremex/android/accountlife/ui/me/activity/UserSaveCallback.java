package com.draremex.android.accountlife.ui.me.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Reports a failed save of the newly bound phone number (the screen has already closed on success). */
class UserSaveCallback extends SaveCallback {
    private final BindPhoneActivity activity;

    UserSaveCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity.getApplicationContext(), "手机绑定保存失败", Toast.LENGTH_SHORT);
        }
    }
}
