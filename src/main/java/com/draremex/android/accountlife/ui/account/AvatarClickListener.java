package com.draremex.android.accountlife.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewAccountManagerActivity.rl_avator(): forwards the bound view's clicks to it. */
class AvatarClickListener extends DebouncingOnClickListener {
    private final NewAccountManagerActivity target;

    AvatarClickListener(NewAccountManagerActivity$$ViewBinder binder, NewAccountManagerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.rl_avator(v);
    }
}
