package com.draremex.android.accountlife.ui;

public class TabSetup {
}
