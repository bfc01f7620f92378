package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the redeemed coupon (with its course) is saved, shows the success dialog and the account state. */
class CouponSaveCallback extends SaveCallback {
    private final ExchangeDetailActivity activity;

    CouponSaveCallback(ExchangeDetailActivity activity) {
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
