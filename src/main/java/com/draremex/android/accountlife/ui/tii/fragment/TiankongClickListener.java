package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on TiankongFragment.commitAnswer(): forwards the bound view's clicks to it. */
class TiankongClickListener extends DebouncingOnClickListener {
    private final TiankongFragment target;

    TiankongClickListener(TiankongFragment$$ViewBinder binder, TiankongFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.commitAnswer();
    }
}
