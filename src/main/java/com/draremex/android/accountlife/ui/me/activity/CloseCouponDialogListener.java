/*
 * Click handler that asks ExchangeDetailActivity to dismiss its coupon-code dialog.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

/** Closes the coupon-code dialog. */
class CloseCouponDialogListener implements View.OnClickListener {
    private final ExchangeDetailActivity activity;

    CloseCouponDialogListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCouponDialog();
    }
}
