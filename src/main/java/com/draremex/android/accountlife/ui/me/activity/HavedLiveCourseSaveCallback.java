package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the redeemed course is saved for the user, shows the success dialog and the account state. */
class HavedLiveCourseSaveCallback extends SaveCallback {
    private final ExchangeDetailActivity activity;

    HavedLiveCourseSaveCallback(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.dismissCouponDialog();
            activity.showCouponSuccessDialog();
            activity.showAccountButton();
        } else {
            ToastUtils.show(activity, "兑换失败", 0);
        }
    }
}
