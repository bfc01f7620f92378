package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveChatFragment.onClickLookPinglun(): forwards the bound view's clicks to it. */
class ChakanPingfenClickListener extends DebouncingOnClickListener {
    private final LiveChatFragment target;

    ChakanPingfenClickListener(LiveChatFragment$$ViewBinder binder, LiveChatFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickLookPinglun();
    }
}
