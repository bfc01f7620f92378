package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on KnowPointGuideActivity._rl_guide_root_box(): forwards the bound view's clicks to it. */
class GuideClickListener extends DebouncingOnClickListener {
    private final KnowPointGuideActivity target;

    GuideClickListener(KnowPointGuideActivity$$ViewBinder binder, KnowPointGuideActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target._rl_guide_root_box(v);
    }
}
