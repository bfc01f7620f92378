package com.draremex.android.accountlife.transaction.event;

/**
 * The exam settings were changed and the screen behind should show them.
 */
public enum BackEvent {
    BACK
}
