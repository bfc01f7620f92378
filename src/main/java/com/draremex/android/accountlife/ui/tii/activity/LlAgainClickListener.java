package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on PassReportActivity.ll_again(): forwards the bound view's clicks to it. */
class LlAgainClickListener extends DebouncingOnClickListener {
    private final PassReportActivity target;

    LlAgainClickListener(PassReportActivity$$ViewBinder binder, PassReportActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ll_again();
    }
}
