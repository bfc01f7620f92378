package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on PassReportActivity.tv_error_analysis(): forwards the bound view's clicks to it. */
class ErrorAnalysisClickListener extends DebouncingOnClickListener {
    private final PassReportActivity target;

    ErrorAnalysisClickListener(PassReportActivity$$ViewBinder binder, PassReportActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_error_analysis();
    }
}
