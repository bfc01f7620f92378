package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on ViedeoDetailsActivity.ll_to_download(): forwards the bound view's clicks to it. */
class ToDownloadClickListener extends DebouncingOnClickListener {
    private final ViedeoDetailsActivity target;

    ToDownloadClickListener(ViedeoDetailsActivity$$ViewBinder binder, ViedeoDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_to_download(v);
    }
}
