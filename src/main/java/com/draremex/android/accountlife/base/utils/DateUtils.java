/*
 * Formats and parses dates with a new SimpleDateFormat on every call, so the methods share no
 * formatter state between threads.
 */
package com.draremex.android.accountlife.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" and date-times as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** Keeps the date part of a date-time text; other text is returned as it is. */
    public static String formatDate(String text) {
        if (text == null) {
            return "";
        }
        // Parsing reads only the leading date and ignores the rest. A date-time text therefore
        // comes back as just its date, and text that doesn't start with a date comes back
        // unchanged.
        Date date = parse(text, DATE);
        return date == null ? text : formatDate(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static Date parseDateTime(String text) {
        return parse(text, DATE_TIME);
    }

    public static Date parseDate(String text) {
        return parse(text, DATE);
    }

    /**
     * Returns null for unparseable text. A null text throws from parse instead.
     */
    static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
