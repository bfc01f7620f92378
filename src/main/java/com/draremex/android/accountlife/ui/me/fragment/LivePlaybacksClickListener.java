package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownlodFinish.iv_live_playbacks(): forwards the bound view's clicks to it. */
class LivePlaybacksClickListener extends DebouncingOnClickListener {
    private final FragmentDownlodFinish target;

    LivePlaybacksClickListener(FragmentDownlodFinish$$ViewBinder binder, FragmentDownlodFinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.iv_live_playbacks(v);
    }
}
