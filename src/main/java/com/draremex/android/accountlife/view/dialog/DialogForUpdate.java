package com.draremex.android.accountlife.view.dialog;

public class DialogForUpdate {
}
