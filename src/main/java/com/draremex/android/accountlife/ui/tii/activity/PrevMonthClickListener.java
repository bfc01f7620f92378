package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on CustomCalendarActivity.ib_last_month(): forwards the bound view's clicks to it. */
class PrevMonthClickListener extends DebouncingOnClickListener {
    private final CustomCalendarActivity target;

    PrevMonthClickListener(CustomCalendarActivity$$ViewBinder binder, CustomCalendarActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ib_last_month(v);
    }
}
