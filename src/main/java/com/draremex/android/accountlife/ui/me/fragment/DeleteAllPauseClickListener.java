package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownloadnofinish.delete_all_pause(): forwards the bound view's clicks to it. */
class DeleteAllPauseClickListener extends DebouncingOnClickListener {
    private final FragmentDownloadnofinish target;

    DeleteAllPauseClickListener(FragmentDownloadnofinish$$ViewBinder binder, FragmentDownloadnofinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.delete_all_pause(v);
    }
}
