package com.draremex.android.accountlife.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewAccountManagerActivity.rl_shangchuan(): forwards the bound view's clicks to it. */
class SyncClickListener extends DebouncingOnClickListener {
    private final NewAccountManagerActivity target;

    SyncClickListener(NewAccountManagerActivity$$ViewBinder binder, NewAccountManagerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.rl_shangchuan(v);
    }
}
