/*
 * Finishes an exchange once the course account given to the user has been saved. On success it
 * writes the new balance onto the user, saves the user in the background and marks the user as
 * changed. It then links the account to the exchange and tells the activity to show the result and
 * report it. On a save error it only shows the message, and neither the user nor the exchange is
 * touched.
 */
package com.draremex.android.accountlife.base.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.User;

/**
 * After the course account has been given to the user: takes the coins off the user and shows the account.
 */
class AccountSaveCallback extends SaveCallback {

    private final BaseExchangeActivity activity;
    private final User user;
    /**
     * The balance the user is to have after paying, as worked out by the caller.
     */
    private final double balance;
    private final Exchange exchange;
    private final ExchangeAccount account;

    AccountSaveCallback(BaseExchangeActivity activity, User user, double balance, Exchange exchange, ExchangeAccount account) {
        this.activity = activity;
        this.user = user;
        this.balance = balance;
        this.exchange = exchange;
        this.account = account;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity, e.getMessage(), Toast.LENGTH_SHORT);
            return;
        }
        user.setPrice(balance);
        // The user save is not awaited, so the dialog and callbacks below run at once, whether
        // that save later succeeds or not.
        user.saveInBackground();
        activity.markUserChanged();
        exchange.setExchangeAccount(account);
        activity.showSuccessDialog(exchange, account);
        activity.onExchangeSucceeded(exchange, account);
        activity.onExchangeComplete(exchange, account);
    }
}
