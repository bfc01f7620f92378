package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiFragment.tv_thlx(): forwards the bound view's clicks to it. */
class ThlxClickListener extends DebouncingOnClickListener {
    private final TiFragment target;

    ThlxClickListener(TiFragment$$ViewBinder binder, TiFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_thlx();
    }
}
