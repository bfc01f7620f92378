package com.draremex.android.accountlife.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewAccountManagerActivity.tv_logout(): forwards the bound view's clicks to it. */
class LogoutClickListener extends DebouncingOnClickListener {
    private final NewAccountManagerActivity target;

    LogoutClickListener(NewAccountManagerActivity$$ViewBinder binder, NewAccountManagerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tv_logout(v);
    }
}
