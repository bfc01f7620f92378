package com.draremex.android.accountlife.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stands for @OnClick on NewAccountManagerActivity.rl_phone(): forwards the bound view's clicks to it. */
class PhoneClickListener extends DebouncingOnClickListener {
    private final NewAccountManagerActivity target;

    PhoneClickListener(NewAccountManagerActivity$$ViewBinder binder, NewAccountManagerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.rl_phone(v);
    }
}
