package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewStudyReportActivity.ctjxOnclick(): forwards the bound view's clicks to it. */
class CtjxClickListener extends DebouncingOnClickListener {
    private final NewStudyReportActivity target;

    CtjxClickListener(NewStudyReportActivity$$ViewBinder binder, NewStudyReportActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ctjxOnclick();
    }
}
