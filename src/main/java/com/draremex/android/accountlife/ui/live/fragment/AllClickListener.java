package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveFragmentForNew.onClickForAll(): forwards the bound view's clicks to it. */
class AllClickListener extends DebouncingOnClickListener {
    private final LiveFragmentForNew target;

    AllClickListener(LiveFragmentForNew$$ViewBinder binder, LiveFragmentForNew target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickForAll();
    }
}
