/*
 * Outcomes BindPhoneActivity posts on EventBus: SUCCESS after saving, BINDSKIP when leaving.
 */
package com.draremex.android.accountlife.transaction.event;

public enum BindPhoneEvent {

	REGISTERSKIP,
	SUCCESS,
	BINDSKIP,
}
