package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownlodFinish.ll_inancialregulations(): forwards the bound view's clicks to it. */
class FinancialRegulationsClickListener extends DebouncingOnClickListener {
    private final FragmentDownlodFinish target;

    FinancialRegulationsClickListener(FragmentDownlodFinish$$ViewBinder binder, FragmentDownlodFinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_inancialregulations(v);
    }
}
