package com.draremex.android.accountlife.view;

public class AdjustLayout {
}
