package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiFragment.ll_24_zhiboke(): forwards the bound view's clicks to it. */
class ZhibokeClickListener extends DebouncingOnClickListener {
    private final TiFragment target;

    ZhibokeClickListener(TiFragment$$ViewBinder binder, TiFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_24_zhiboke();
    }
}
