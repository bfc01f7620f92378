/*
 * Click listener that closes the exchange activity's success dialog through dismissSuccessDialog.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;

class CloseSuccessListener implements View.OnClickListener {

    private final BaseExchangeActivity activity;

    CloseSuccessListener(BaseExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissSuccessDialog();
    }
}
