package com.draremex.android.accountlife.view;

public class TitleBar {
}
