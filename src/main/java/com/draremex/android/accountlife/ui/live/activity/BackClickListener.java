package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VodAutoActivityForLive.back(): forwards the bound view's clicks to it. */
class BackClickListener extends DebouncingOnClickListener {
    private final VodAutoActivityForLive target;

    BackClickListener(VodAutoActivityForLive$$ViewBinder binder, VodAutoActivityForLive target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back();
    }
}
