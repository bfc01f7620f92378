/*
 * Date formatting and parsing helpers, nearly all of which forward to DateUtils. formatMonthDay
 * formats directly with a "MM-dd" China-locale pattern.
 */
package com.draremex.android.accountlife.base.utils;

import java.util.Date;

public class TimeUtils {

    public static String formatDate(Date date) {
        return DateUtils.formatDate(date);
    }

    public static String formatDateTime(Date date) {
        return DateUtils.formatDateTime(date);
    }

    public static String formatMonthDay(Date date) {
        // A new formatter is built on each call, so none is shared between threads; 5 March gives
        // "03-05".
        return new java.text.SimpleDateFormat("MM-dd", java.util.Locale.CHINA).format(date);
    }

    public static Date parseDate(String text) {
        return DateUtils.parseDate(text);
    }

    public static Date parseDateTime(String text) {
        return DateUtils.parseDateTime(text);
    }
}
