package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownlodFinish.ll_account_dqh_base(): forwards the bound view's clicks to it. */
class AccountDqhBaseClickListener extends DebouncingOnClickListener {
    private final FragmentDownlodFinish target;

    AccountDqhBaseClickListener(FragmentDownlodFinish$$ViewBinder binder, FragmentDownlodFinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_account_dqh_base(v);
    }
}
