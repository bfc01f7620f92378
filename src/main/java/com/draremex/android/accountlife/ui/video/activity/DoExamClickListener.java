package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on VideoDetail2Activity.tv_do_exam(): forwards the bound view's clicks to it. */
class DoExamClickListener extends DebouncingOnClickListener {
    private final VideoDetail2Activity target;

    DoExamClickListener(VideoDetail2Activity$$ViewBinder binder, VideoDetail2Activity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_do_exam(v);
    }
}
