/*
 * Regex checks for phone numbers and email addresses.
 */
package com.draremex.yijian.utils;

import java.util.regex.Pattern;

public class RegUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: eleven in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isEmail(String email) {
        // Input is trimmed first, so surrounding spaces still pass.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
