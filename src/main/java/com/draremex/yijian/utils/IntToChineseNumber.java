/*
 * Builds a Chinese numeral for 0 to 9999 by walking the decimal digits from the left and appending
 * each digit with its place unit.
 */
package com.draremex.yijian.utils;

/**
 * Chinese numerals for chapter numbers, e.g. 1 → 一, 10 → 十, 12 → 十二, 21 → 二十一, 105 → 一百零五.
 */
public class IntToChineseNumber {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    public static String ToCH(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        // UNITS stops at thousands, so negative or larger numbers come back as Arabic digits.
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        StringBuilder sb = new StringBuilder();
        String s = String.valueOf(number);
        // A run of zeros collapses to one 零, written only when a later non-zero digit follows, so
        // 1010 gives 一千零一十 and 1000 gives 一千.
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int digit = s.charAt(i) - '0';
            int unit = s.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero && sb.length() > 0) {
                sb.append(DIGITS[0]);
            }
            zero = false;
            // A leading one in the tens place is dropped, so 12 reads 十二.
            if (!(digit == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(DIGITS[digit]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
