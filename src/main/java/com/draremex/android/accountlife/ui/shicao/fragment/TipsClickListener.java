package com.draremex.android.accountlife.ui.shicao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on WorkFragment.gonggao(): forwards the bound view's clicks to it. */
class TipsClickListener extends DebouncingOnClickListener {
    private final WorkFragment target;

    TipsClickListener(WorkFragment$$ViewBinder binder, WorkFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.gonggao();
    }
}
