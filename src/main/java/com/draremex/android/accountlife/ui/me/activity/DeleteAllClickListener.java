package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on ViedeoDetailsActivity.delete_all(): forwards the bound view's clicks to it. */
class DeleteAllClickListener extends DebouncingOnClickListener {
    private final ViedeoDetailsActivity target;

    DeleteAllClickListener(ViedeoDetailsActivity$$ViewBinder binder, ViedeoDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.delete_all(v);
    }
}
