/*
 * Reads the code typed into the dialog, trimmed. An empty code shows a prompt; any other code is
 * passed to a new CouponRedeemTask.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Looks up the entered activation code and redeems it (CouponRedeemTask). */
class CouponRedeemClickListener implements View.OnClickListener {
    private final ExchangeDetailActivity activity;
    private final EditText codeView;

    CouponRedeemClickListener(ExchangeDetailActivity activity, EditText codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty.
        String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, "请输入激活码", 0);
            return;
        }
        // Each tap creates and starts a new task, so repeated taps run the redeem again.
        activity.new CouponRedeemTask().execute(code);
    }
}
