/*
 * Formats a Date as day text by handing it to DateUtils.formatDate.
 */
package com.draremex.android.accountlife.base.utils;

import java.util.Date;

public class DateUtil {

    /** "yyyy-MM-dd" */
    public static String toDateString(Date date) {
        return DateUtils.formatDate(date);
    }
}
