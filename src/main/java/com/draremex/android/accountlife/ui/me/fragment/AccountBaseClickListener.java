package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownlodFinish.ll_account_base(): forwards the bound view's clicks to it. */
class AccountBaseClickListener extends DebouncingOnClickListener {
    private final FragmentDownlodFinish target;

    AccountBaseClickListener(FragmentDownlodFinish$$ViewBinder binder, FragmentDownlodFinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_account_base(v);
    }
}
