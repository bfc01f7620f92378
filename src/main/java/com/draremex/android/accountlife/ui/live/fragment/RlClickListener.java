package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveFragmentForNew.onRl(): forwards the bound view's clicks to it. */
class RlClickListener extends DebouncingOnClickListener {
    private final LiveFragmentForNew target;

    RlClickListener(LiveFragmentForNew$$ViewBinder binder, LiveFragmentForNew target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onRl();
    }
}
