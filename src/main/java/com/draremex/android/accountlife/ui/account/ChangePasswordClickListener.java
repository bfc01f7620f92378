package com.draremex.android.accountlife.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewAccountManagerActivity.rl_change_password(): forwards the bound view's clicks to it. */
class ChangePasswordClickListener extends DebouncingOnClickListener {
    private final NewAccountManagerActivity target;

    ChangePasswordClickListener(NewAccountManagerActivity$$ViewBinder binder, NewAccountManagerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.rl_change_password(v);
    }
}
