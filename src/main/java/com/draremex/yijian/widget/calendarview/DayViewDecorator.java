package com.draremex.yijian.widget.calendarview;

/**
 * Changes how the days it accepts are drawn.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
