package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on CollectionListActivity.shicao(): forwards the bound view's clicks to it. */
class ShicaoClickListener extends DebouncingOnClickListener {
    private final CollectionListActivity target;

    ShicaoClickListener(CollectionListActivity$$ViewBinder binder, CollectionListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.shicao();
    }
}
