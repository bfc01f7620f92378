package com.draremex.android.accountlife.domain;

/**
 * A month of the 每日一题 calendar (month 0-based as in Calendar); equal when month and year
 * match, so a list can hold each month once.
 */
public class YearMonth {
    private int month;
    private int year;

    public YearMonth(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YearMonth)) {
            return false;
        }
        YearMonth other = (YearMonth) o;
        return month == other.month && year == other.year;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }
}
