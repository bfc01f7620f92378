package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VideoDetail2Activity.iv_share_video(): forwards the bound view's clicks to it. */
class ShareVideoClickListener extends DebouncingOnClickListener {
    private final VideoDetail2Activity target;

    ShareVideoClickListener(VideoDetail2Activity$$ViewBinder binder, VideoDetail2Activity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.iv_share_video(v);
    }
}
