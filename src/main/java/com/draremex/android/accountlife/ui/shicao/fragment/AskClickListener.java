package com.draremex.android.accountlife.ui.shicao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on WorkFragment.setOnClickfeedback(): forwards the bound view's clicks to it. */
class AskClickListener extends DebouncingOnClickListener {
    private final WorkFragment target;

    AskClickListener(WorkFragment$$ViewBinder binder, WorkFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.setOnClickfeedback();
    }
}
