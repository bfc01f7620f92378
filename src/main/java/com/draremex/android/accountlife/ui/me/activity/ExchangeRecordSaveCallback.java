package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the exchanged course is saved for the user, switches the button to the account state. */
class ExchangeRecordSaveCallback extends SaveCallback {
    private final ExchangeDetailActivity activity;

    ExchangeRecordSaveCallback(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.show(activity, "兑换成功", 0);
            activity.showAccountButton();
        } else {
            ToastUtils.show(activity, "兑换失败", 0);
        }
    }
}
