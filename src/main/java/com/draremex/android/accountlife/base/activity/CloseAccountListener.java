/*
 * Click listener that closes the exchange activity's account dialog through dismissAccountDialog.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;

class CloseAccountListener implements View.OnClickListener {

    private final BaseExchangeActivity activity;

    CloseAccountListener(BaseExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAccountDialog();
    }
}
