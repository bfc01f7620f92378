/*
 * Enum with a single constant, CHANGE, usable as an event token.
 */
package com.draremex.android.accountlife.transaction.event;

public enum ChangeEvent {

	CHANGE;

}
