package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewStudyReportActivity.DoAgainEaxms(): forwards the bound view's clicks to it. */
class DoAgainClickListener extends DebouncingOnClickListener {
    private final NewStudyReportActivity target;

    DoAgainClickListener(NewStudyReportActivity$$ViewBinder binder, NewStudyReportActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.DoAgainEaxms();
    }
}
