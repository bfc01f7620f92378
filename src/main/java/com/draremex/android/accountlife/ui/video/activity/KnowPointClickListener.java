package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on KnowPointActivity.addDownload(): forwards the bound view's clicks to it. */
class KnowPointClickListener extends DebouncingOnClickListener {
    private final KnowPointActivity target;

    KnowPointClickListener(KnowPointActivity$$ViewBinder binder, KnowPointActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.addDownload(v);
    }
}
