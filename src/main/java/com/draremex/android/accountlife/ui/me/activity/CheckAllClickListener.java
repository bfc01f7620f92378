package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on ViedeoDetailsActivity.check_all(): forwards the bound view's clicks to it. */
class CheckAllClickListener extends DebouncingOnClickListener {
    private final ViedeoDetailsActivity target;

    CheckAllClickListener(ViedeoDetailsActivity$$ViewBinder binder, ViedeoDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.check_all(v);
    }
}
