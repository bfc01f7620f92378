package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiFragment.tv_ti_ztsl(): forwards the bound view's clicks to it. */
class ZtslClickListener extends DebouncingOnClickListener {
    private final TiFragment target;

    ZtslClickListener(TiFragment$$ViewBinder binder, TiFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_ti_ztsl();
    }
}
