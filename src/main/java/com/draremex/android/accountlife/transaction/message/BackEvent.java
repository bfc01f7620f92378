package com.draremex.android.accountlife.transaction.message;

/**
 * The exam time was saved; the screen behind shows the new value.
 */
public enum BackEvent {

	BACK;

}
