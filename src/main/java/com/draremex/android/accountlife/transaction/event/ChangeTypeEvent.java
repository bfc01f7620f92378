/*
 * Two constants, REFRESHHOMEUI and REFRESHVIDEOUI, for distinguishing which refresh an event asks
 * for.
 */
package com.draremex.android.accountlife.transaction.event;

public enum ChangeTypeEvent {
	
	REFRESHHOMEUI,
	REFRESHVIDEOUI;

}
