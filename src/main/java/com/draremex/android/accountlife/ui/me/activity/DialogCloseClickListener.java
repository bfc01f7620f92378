/*
 * Click handler that asks ExchangeActivity to dismiss the "how to earn coins" dialog.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

/** Closes the "how to earn coins" dialog. */
class DialogCloseClickListener implements View.OnClickListener {
    private final ExchangeActivity activity;

    DialogCloseClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissMoneyHint();
    }
}
