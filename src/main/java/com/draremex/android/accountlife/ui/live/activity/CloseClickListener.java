package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VodAutoActivityForLive.close(): forwards the bound view's clicks to it. */
class CloseClickListener extends DebouncingOnClickListener {
    private final VodAutoActivityForLive target;

    CloseClickListener(VodAutoActivityForLive$$ViewBinder binder, VodAutoActivityForLive target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.close();
    }
}
