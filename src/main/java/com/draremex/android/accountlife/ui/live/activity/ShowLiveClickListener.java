package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VodAutoActivityForLive.liveshow(): forwards the bound view's clicks to it. */
class ShowLiveClickListener extends DebouncingOnClickListener {
    private final VodAutoActivityForLive target;

    ShowLiveClickListener(VodAutoActivityForLive$$ViewBinder binder, VodAutoActivityForLive target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.liveshow();
    }
}
