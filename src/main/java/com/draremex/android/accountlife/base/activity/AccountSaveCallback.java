package com.draremex.android.accountlife.base.activity;

public class AccountSaveCallback {
}
