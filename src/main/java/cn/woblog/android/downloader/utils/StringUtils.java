package cn.woblog.android.downloader.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** Day of the given time, as yyyy-MM-dd. */
    public static String formatDate(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(time));
    }

    /** Milliseconds of a yyyy-MM-dd date, 0 when it cannot be read. */
    public static long formateDate(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The value rounded half up to the given number of decimals, e.g. (37.54, 1) gives "37.5". */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Size with two decimals and a unit: 0B, 512.00KB, 1.50MB, 2.00GB. */
    public static String formatFileSize(long size) {
        return format(size, "%.2f", "B", "KB", "MB", "GB");
    }

    /** Short size with one decimal: 0M, 12.5M, 1.2G (always at least M). */
    public static String formatFileSize1(long size) {
        if (size <= 0) {
            return "0M";
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fM", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.CHINA, "%.1fG", size / 1024.0 / 1024.0 / 1024.0);
    }

    private static String format(long size, String pattern, String... units) {
        if (size < 1024) {
            return Math.max(size, 0) + units[0];
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, pattern, value) + units[unit];
    }

    /** Play time of milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String getTimeInfo(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** 6 to 16 letters or digits. */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** Gender of a third-party profile ("1"/"m" or "2"/"f") as 男 or 女; anything else gives "". */
    public static String getLocalGender(String gender) {
        if ("1".equals(gender) || "m".equalsIgnoreCase(gender) || "男".equals(gender)) {
            return "男";
        }
        if ("2".equals(gender) || "f".equalsIgnoreCase(gender) || "女".equals(gender)) {
            return "女";
        }
        return "";
    }
}
