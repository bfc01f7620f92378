package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VideoDetail2Activity.ll_next_know(): forwards the bound view's clicks to it. */
class NextKnowClickListener extends DebouncingOnClickListener {
    private final VideoDetail2Activity target;

    NextKnowClickListener(VideoDetail2Activity$$ViewBinder binder, VideoDetail2Activity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_next_know(v);
    }
}
