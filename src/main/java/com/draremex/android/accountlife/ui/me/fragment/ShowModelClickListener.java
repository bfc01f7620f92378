package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on FragmentDownlodFinish.ll_show_download_model(): forwards the bound view's clicks to it. */
class ShowModelClickListener extends DebouncingOnClickListener {
    private final FragmentDownlodFinish target;

    ShowModelClickListener(FragmentDownlodFinish$$ViewBinder binder, FragmentDownlodFinish target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_show_download_model(v);
    }
}
