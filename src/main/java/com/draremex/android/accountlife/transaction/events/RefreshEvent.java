package com.draremex.android.accountlife.transaction.events;

public class RefreshEvent {
}
