/*
 * Called after a tap on a day of the shown month, once redrawn.
 */
package com.draremex.yijian.widget.calendarview;

import android.support.annotation.NonNull;

public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
