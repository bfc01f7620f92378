/*
 * Handles the lookup of a course account for an exchange. A found account goes to saveAccount
 * together with the activity's current balance. If no account comes back, a toast says the course
 * has run out.
 */
package com.draremex.android.accountlife.base.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.User;

/**
 * A free course account of the exchange is given to the user; none left ends the exchange.
 */
class ExchangeAccountCallback extends GetCallback<ExchangeAccount> {

    private final BaseExchangeActivity activity;
    private final User user;
    private final Exchange exchange;

    ExchangeAccountCallback(BaseExchangeActivity activity, User user, Exchange exchange) {
        this.activity = activity;
        this.user = user;
        this.exchange = exchange;
    }

    @Override
    public void done(ExchangeAccount account, AVException e) {
        // Any null account takes the sold-out branch, including one that comes back together with
        // an error, and e is not read.
        if (account != null) {
            // The balance is read from the activity when the result arrives, not when the query
            // was started.
            activity.saveAccount(account, user, exchange, activity.balance);
        } else {
            ToastUtils.show(activity, "该课程已兑换完", Toast.LENGTH_SHORT);
        }
    }
}
