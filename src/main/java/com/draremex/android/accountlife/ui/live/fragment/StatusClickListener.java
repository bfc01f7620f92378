package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveFragmentForNew.onyg_status(): forwards the bound view's clicks to it. */
class StatusClickListener extends DebouncingOnClickListener {
    private final LiveFragmentForNew target;

    StatusClickListener(LiveFragmentForNew$$ViewBinder binder, LiveFragmentForNew target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onyg_status();
    }
}
