/*
 * Constants naming which user-profile field changed: graduation year, birthday, education or sex.
 */
package com.draremex.android.accountlife.transaction.event;

public enum RefreshUserInfoEvent {
	GRADUATIONYEAR,
	BIRTHDAY,
	//学历
	EDUCATION,
	//性别
	SEX;
}
