/*
 * Handles the lookup of the user's exchange account and picks which button ExchangeDetailActivity
 * shows.
 */
package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.ExchangeAccount;

/** Shows the user's account if they already hold one, else the exchange button. */
class ExchangeAccountQueryCallback extends GetCallback<ExchangeAccount> {
    private final ExchangeDetailActivity activity;

    ExchangeAccountQueryCallback(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ExchangeAccount account, AVException e) {
        // A failed query also shows the exchange button, so an error looks the same as having no
        // account.
        if (e == null && account != null) {
            activity.showAccountButton();
        } else {
            activity.showExchangeButton();
        }
    }
}
