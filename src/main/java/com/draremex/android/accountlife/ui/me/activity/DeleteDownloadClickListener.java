package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on ClearVideoCacheActivity.tv_delete_download(): forwards the bound view's clicks to it. */
class DeleteDownloadClickListener extends DebouncingOnClickListener {
    private final ClearVideoCacheActivity target;

    DeleteDownloadClickListener(ClearVideoCacheActivity$$ViewBinder binder, ClearVideoCacheActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_delete_download(v);
    }
}
