package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.base.utils.DateUtils;

import java.util.Date;

public class TimeUtils {

    /** "yyyy-MM-dd" to a date. */
    public static Date getDateFormString(String text) {
        return DateUtils.parseDate(text);
    }

    /** "yyyy-MM-dd HH:mm:ss" to a date. */
    public static Date getTimeFormString(String text) {
        return DateUtils.parseDateTime(text);
    }

    /** A date as "yyyy-MM-dd". */
    public static String getFormatDateNoTime(Date date) {
        return DateUtils.formatDate(date);
    }
}
