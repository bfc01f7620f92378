/*
 * Called after an arrow changes the shown month, once redrawn.
 */
package com.draremex.yijian.widget.calendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
