/*
 * Click handler that asks ExchangeDetailActivity to dismiss its coupon-success dialog.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

/** Closes the coupon-success dialog. */
class CloseCouponSuccessListener implements View.OnClickListener {
    private final ExchangeDetailActivity activity;

    CloseCouponSuccessListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCouponSuccessDialog();
    }
}
