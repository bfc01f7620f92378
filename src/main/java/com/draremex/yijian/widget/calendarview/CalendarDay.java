/*
 * Holds an immutable year, month and day, built from a Calendar or Date in the default time zone
 * and turned back into a Calendar at the start of that day. equals and hashCode use only the three
 * fields, so equal days behave as one key in maps and sets.
 */
package com.draremex.yijian.widget.calendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar; month is 0-based as in {@link Calendar}.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time that getInstance filled in, so the result is midnight and
        // equal days give equal Dates.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Month and day each stay below 100, so distinct valid days get distinct codes.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // The month is printed 1-based.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
