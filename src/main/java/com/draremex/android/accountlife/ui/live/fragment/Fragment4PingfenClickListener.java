package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on LiveChatFragment4.onClickForPinglun(): forwards the bound view's clicks to it. */
class Fragment4PingfenClickListener extends DebouncingOnClickListener {
    private final LiveChatFragment4 target;

    Fragment4PingfenClickListener(LiveChatFragment4$$ViewBinder binder, LiveChatFragment4 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickForPinglun();
    }
}
