/*
 * Enum with a single constant, CLOSEUPPAGE, usable as an event token.
 */
package com.draremex.android.accountlife.transaction.event;

/**
 * 行业资格
 *
 */
public enum ProfessionEvent {

	CLOSEUPPAGE;
	
}
