package com.draremex.android.accountlife.transaction.event;

public class RefreshEvent {
}
