package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VodAutoActivityForLive.change(): forwards the bound view's clicks to it. */
class ChangeClickListener extends DebouncingOnClickListener {
    private final VodAutoActivityForLive target;

    ChangeClickListener(VodAutoActivityForLive$$ViewBinder binder, VodAutoActivityForLive target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.change();
    }
}
