package com.draremex.android.accountlife.base.utils;

import java.util.Date;

public class TimeUtil {

    /** "19:00-21:00" gives {"19:00", "21:00"}. */
    public static String[] splitTimeRange(String range) {
        return range.split("-");
    }

    /** Milliseconds from now until the date (negative once it has passed). */
    public static long getLongTime(Date date) {
        return date == null ? 0 : date.getTime() - new Date().getTime();
    }
}
