package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on DatikaActivity.OnClickJiaoJuan(): forwards the bound view's clicks to it. */
class SubmitClickListener extends DebouncingOnClickListener {
    private final DatikaActivity target;

    SubmitClickListener(DatikaActivity$$ViewBinder binder, DatikaActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.OnClickJiaoJuan();
    }
}
