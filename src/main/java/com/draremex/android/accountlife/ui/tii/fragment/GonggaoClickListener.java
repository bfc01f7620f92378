package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiFragment.gonggao(): forwards the bound view's clicks to it. */
class GonggaoClickListener extends DebouncingOnClickListener {
    private final TiFragment target;

    GonggaoClickListener(TiFragment$$ViewBinder binder, TiFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.gonggao();
    }
}
