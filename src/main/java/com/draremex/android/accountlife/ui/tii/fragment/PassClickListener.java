package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiFragment.iv_ti_pass(): forwards the bound view's clicks to it. */
class PassClickListener extends DebouncingOnClickListener {
    private final TiFragment target;

    PassClickListener(TiFragment$$ViewBinder binder, TiFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.iv_ti_pass();
    }
}
