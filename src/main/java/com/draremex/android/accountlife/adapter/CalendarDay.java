package com.draremex.android.accountlife.adapter;

import java.util.Date;

/**
 * One cell of the 每日一题 calendar: its date, and whether it belongs to the shown range or only
 * fills the first or last week.
 */
public class CalendarDay {
	private Date date;
	private boolean inMonth;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isCurrentMonth() {
		return inMonth;
	}

	public void setInMonth(boolean inMonth) {
		this.inMonth = inMonth;
	}
}
