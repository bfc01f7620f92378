package com.draremex.android.accountlife.ui.common;

public class UmengPushReceiver {
}
