package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownloadnofinish.check_all(): forwards the bound view's clicks to it. */
class CheckAllClickListener extends DebouncingOnClickListener {
    private final FragmentDownloadnofinish target;

    CheckAllClickListener(FragmentDownloadnofinish$$ViewBinder binder, FragmentDownloadnofinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.check_all(v);
    }
}
