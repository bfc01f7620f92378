package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on ExchangeDetailActivity.bt_exchange(): forwards the bound view's clicks to it. */
class ExchangeButtonClickListener extends DebouncingOnClickListener {
    private final ExchangeDetailActivity target;

    ExchangeButtonClickListener(ExchangeDetailActivity$$ViewBinder binder, ExchangeDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bt_exchange(v);
    }
}
