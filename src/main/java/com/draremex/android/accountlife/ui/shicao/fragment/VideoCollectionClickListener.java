package com.draremex.android.accountlife.ui.shicao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on WorkFragment.setOnClickvideoshoucang(): forwards the bound view's clicks to it. */
class VideoCollectionClickListener extends DebouncingOnClickListener {
    private final WorkFragment target;

    VideoCollectionClickListener(WorkFragment$$ViewBinder binder, WorkFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.setOnClickvideoshoucang();
    }
}
