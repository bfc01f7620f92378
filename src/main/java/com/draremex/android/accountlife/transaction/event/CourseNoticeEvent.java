/*
 * Enum with a single constant, BACK, usable as an event token.
 */
package com.draremex.android.accountlife.transaction.event;

public enum CourseNoticeEvent {
	
	BACK;

}
