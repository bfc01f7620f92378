package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.MoneyHint;

/** Keeps the first MoneyHint, which the "how to earn coins" link shows. */
class FirstExchangeCallback extends GetCallback<MoneyHint> {
    private final ExchangeActivity activity;

    FirstExchangeCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(MoneyHint hint, AVException e) {
        if (e == null && hint != null) {
            activity.moneyHint = hint;
        }
    }
}
