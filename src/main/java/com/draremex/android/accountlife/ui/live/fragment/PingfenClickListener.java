package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveChatFragment.onClickForPinglun(): forwards the bound view's clicks to it. */
class PingfenClickListener extends DebouncingOnClickListener {
    private final LiveChatFragment target;

    PingfenClickListener(LiveChatFragment$$ViewBinder binder, LiveChatFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickForPinglun();
    }
}
