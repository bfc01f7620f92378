/*
 * Static helpers that turn numbers, byte counts, durations and dates into display strings, put
 * colour and size spans on TextView text, and check user input such as phone numbers, passwords
 * and emoji. The decimal formatters round HALF_UP through BigDecimal and return the string "0"
 * when a value cannot be converted; formatProgress and getDownloadInfoString both go through them.
 * getImgs pulls image source values out of HTML with the class-level SRC pattern. getTimeInfo
 * writes two static scratch fields on every call, so all callers share them.
 */
package com.draremex.yijian.utils;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    // SRC属性
    private static Pattern srcPattern = Pattern.compile("SRC\\s*=\\s*\"?(.*?)(\"|>|\\s+)", Pattern.CASE_INSENSITIVE);

    /**
     * Percentage of loadSize over fileSize, rounded to two places, e.g. 1 of 3 gives 33.333… and
     * then "33.33". When fileSize is 0 the double division gives Infinity or NaN, BigDecimal
     * rejects it, and the result is "0".
     */
    public static String formatProgress(long loadSize, long fileSize) {
        double progressVlresult = (double) loadSize / fileSize * 100;
        return formatDecimal(progressVlresult, 2);
    }

    /****
     *  改变TextView字体大小和颜色
     * */
    public static void changeSizeColorInTv(TextView textView, String str, int fontColor, int sizeBoolt, int start, int end) {
        // Both spans cover [start, end) of str, so start and end must lie within str. The true
        // flag on AbsoluteSizeSpan makes sizeBoolt a dp value, not pixels.
        Spannable WordtoSpan = new SpannableString(str);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(sizeBoolt, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(WordtoSpan);
    }

    /****
     *  改变TextView两段文字的颜色
     * */
    public static void changeShareSizeColorInTv(TextView textView, String str, int fontColor, int start, int end, int fontColor2, int start1, int end1) {
        // Two independent colour ranges on the same text; the ranges may overlap, and both spans
        // are kept.
        Spannable WordtoSpan = new SpannableString(str);
        WordtoSpan.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(fontColor2), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(WordtoSpan);
    }


    /**
     * 保留多少位小数
     */
    public static String formatDecimal(double v, int len) {
        String value = "0";
        // len 0 truncates toward zero through the int cast and does not round, so 2.9 gives "2".
        if (len == 0) {
            value = String.valueOf((int) v);
        } else {
            try {
                // new BigDecimal(double) holds the exact binary value, so a case like 2.675 is
                // really 2.67499… and rounds to "2.67". NaN or Infinity throws here and yields
                // "0".
                BigDecimal b = new BigDecimal(v);
                // Going back through doubleValue drops trailing zeros, so 12.5 with len 2 gives
                // "12.5", not "12.50".
                value = String.valueOf(b.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue());
                value = checkNullStr(value);
            } catch (Exception e) {
                value = "0";
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String formatDecimalStr(float v, int len) {
        String value = "0";
        if (len == 0) {
            value = String.valueOf((int) v);
        } else {
            try {
                BigDecimal b = new BigDecimal(v);
                // Same rounding as the double overload, but through the float's exact binary value
                // and String.valueOf(float).
                value = String.valueOf(b.setScale(len, BigDecimal.ROUND_HALF_UP).floatValue());
                value = checkNullStr(value);
            } catch (Exception e) {
                value = "0";
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns the rounded value as a float rather than text; len 0 truncates, and any conversion
     * failure returns 0.
     */
    public static float formatDecimal(float v, int len) {
        float value = 0;
        try {
            if (len == 0) {
                value = (int) v;
            } else {
                BigDecimal b = new BigDecimal(v);
                value = b.setScale(len, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Exception e) {
            value = 0;
            e.printStackTrace();
        }
        return value;
    }

    public static String formatDecimal(String v, int len) {
        String value = "0";
        try {
            // A decimal string is parsed exactly, so "12.345" with len 2 gives "12.35". Text that
            // is not a plain number, including "NaN" and "Infinity", throws and yields "0". With
            // len 0 the double conversion still adds ".0", e.g. "13.0".
            BigDecimal b = new BigDecimal(v);
            value = String.valueOf(b.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue());
            value = checkNullStr(value);
        } catch (Exception e) {
            value = "0";
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 毫秒时间格式化字符串
     *
     * @param micro 毫秒数
     * @return 超过一天返回"大于一天"，否则为 时:分:秒
     */
    public static String formatDuring(long micro) {
        // Day, hour, minute and second parts of a millisecond count, each taken from the remainder
        // of the larger unit. For example, 3,723,000 ms gives 0 days, 1 h, 2 min, 3 s.
        long days = micro / (1000 * 60 * 60 * 24);
        long hours = (micro % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (micro % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (micro % (1000 * 60)) / 1000;
        StringBuilder builder = new StringBuilder();
        if (days != 0) {
            builder.append("大于一天");
        } else {
            // Fields are not zero-padded, so the example above prints "1:2:3".
            builder.append(hours).append(":").append(minutes).append(":").append(seconds);
        }
        return builder.toString();
    }

    /**
     * Picks the largest unit that keeps the value at or above 1 and rounds it to a whole number.
     * For example, 500 gives "500B", 1536 gives 1.5 K, which prints as "2K", and exactly 1024
     * gives "1K". Zero or negative sizes give "0K".
     */
    public static String formatFileSize(long fileSize) {// 转换文件大小
        String fileSizeString = "0K";
        if (fileSize > 0) {
            double kiloSize = (fileSize / 1024.0);
            if (kiloSize < 1 && kiloSize > 0) {
                fileSizeString = fileSize + "B";
            } else {
                double megaSize = kiloSize / 1024;
                if (megaSize < 1) {
                    fileSizeString = String.format("%.0f", kiloSize) + "K";
                } else {
                    double gigaSize = megaSize / 1024;
                    if (gigaSize < 1) {
                        fileSizeString = String.format("%.0f", megaSize) + "M";
                    } else {
                        double teraSize = gigaSize / 1024;
                        if (teraSize < 1) {
                            fileSizeString = String.format("%.0f", gigaSize) + "G";
                        } else {
                            fileSizeString = String.format("%.0f", teraSize) + "T";
                        }
                    }
                }
            }
        }
        return fileSizeString;
    }

     /*
      * 转成M*/

    public static String formatFileSizeM(long fileSize) {// 转换文件大小
        String fileSizeString = "0K";
        if (fileSize > 0) {
            double kiloSize = (fileSize / 1024.0);
            if (kiloSize < 1 && kiloSize > 0) {
                fileSizeString = fileSize + "Byte";
            } else {
                double megaSize = kiloSize / 1024;
                if (megaSize < 1) {
                    fileSizeString = String.format("%.2f", kiloSize) + "K";
                } else {
                    fileSizeString = String.format("%.2f", megaSize) + "M";
                }
            }
        }
        return fileSizeString;
    }

    /**
     * Same unit ladder as formatFileSize, but with two-letter unit names and "Byte" for values
     * under 1 KB.
     */
    public static String formatFileSize1(long fileSize) {// 转换文件大小
        String fileSizeString = "0KB";
        if (fileSize > 0) {
            double kiloSize = (fileSize / 1024.0);
            if (kiloSize < 1 && kiloSize > 0) {
                fileSizeString = fileSize + "Byte";
            } else {
                double megaSize = kiloSize / 1024;
                if (megaSize < 1) {
                    fileSizeString = String.format("%.0f", kiloSize) + "KB";
                } else {
                    double gigaSize = megaSize / 1024;
                    if (gigaSize < 1) {
                        fileSizeString = String.format("%.0f", megaSize) + "MB";
                    } else {
                        double teraSize = gigaSize / 1024;
                        if (teraSize < 1) {
                            fileSizeString = String.format("%.0f", gigaSize) + "GB";
                        } else {
                            fileSizeString = String.format("%.0f", teraSize) + "TB";
                        }
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * Null and empty both map to "0"; this gives the decimal formatters their fallback value.
     */
    public static String checkNullStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        return str;
    }

    /**
     * Strips everything from the first "?" on, e.g. "a.jpg?x=1" gives "a.jpg". Null, empty and the
     * literal "null" in any letter case all give "0".
     */
    public static String getPath(String path) {
        String resultPath = "0";
        if (null != path && !"null".equalsIgnoreCase(path) && !"".equals(path)) {
            int aIndex = path.indexOf("?");
            if (aIndex != -1) {
                resultPath = path.substring(0, aIndex);
            } else {
                resultPath = path;
            }
        }

        return resultPath;
    }

    /**
     * 异常转换成字符串
     *
     * @param ex
     * @return
     */
    public static String exception2String(Exception ex) {
        StringBuffer sb = new StringBuffer();

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace already includes the "Caused by" sections, so the loop below prints each
        // cause's own trace again after the full trace.
        ex.printStackTrace(pw);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        pw.close();

        sb.append(sw.toString());
        return sb.toString();
    }


    /**
     * Builds a comma-joined line of the DownloadInfo fields plus a percentage. Every field is
     * preceded by a comma, so the result starts with ",". If info is null, the exception is caught
     * and an empty string is returned.
     */
    public static String getDownloadInfoString(DownloadInfo info) {


        StringBuilder sb = new StringBuilder();
        try {
            sb.append(",").append(info.name);
            sb.append(",").append(info.url);
            sb.append(",").append(info.progress);
            sb.append(",").append(info.size);
            sb.append(",").append(info.status);
            // For example, progress 512 of size 2048 gives 25.0 and then "25.0". A size of 0 gives
            // Infinity or NaN, which formatDecimal(String) cannot parse, so "0" is appended.
            double progress1 = (info.progress * 100.0 / info.size);
            sb.append(",").append(formatDecimal(String.valueOf(progress1), 2));

        } catch (Exception e) {
            e.printStackTrace();
        }


        return sb.toString();
    }

    /**
     * Scratch values overwritten by every getTimeInfo call; they are static, so all callers share
     * them.
     */
    private static String hourString;
    private static String secString;

    // 将毫秒数转为 分钟:秒 格式
    @SuppressLint("SimpleDateFormat")
    public static String getTimeInfo(long time) {
        // HH wraps at 24, so only durations shorter than a day come through whole.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        // This zone id resolves to GMT, so the epoch-based value formats as an elapsed time and
        // not as a shifted local clock.
        formatter.setTimeZone(TimeZone.getTimeZone("GTM+0"));
        String dateString = formatter.format(new Date(time));
        String strArray[] = null;
        if (null != dateString && !"".equals(dateString)) {
            // The formatted text always has three colon-separated fields, so indexes 0 to 2 exist.
            strArray = dateString.split(":");
            if (null != strArray && strArray.length > 0) {
                String hour = strArray[0];
                String min = strArray[1];
                String sec = strArray[2];
                Integer intHour = Integer.valueOf(hour);
                Integer intMin = Integer.valueOf(min);
                Integer intSec = Integer.valueOf(sec);
                // Hours are folded into minutes, so the result is minutes:seconds. For example,
                // 3,723,000 ms formats as "01:02:03", which becomes 62 minutes and returns
                // "62:03".
                Integer hour1 = intHour * 60 + intMin;
                if (String.valueOf(hour1).length() < 2) {
                    hourString = "0" + hour1;
                } else {
                    hourString = String.valueOf(hour1);
                }
                if (String.valueOf(intSec).length() < 2) {
                    secString = "0" + intSec;
                } else {
                    secString = String.valueOf(intSec);
                }
                return hourString + ":" + secString;
            } else {
                return "00:00";
            }
        } else {
            return "00:00";
        }

    }

    public static long formateDate(String str) {
        long returnLong = 0;
        // Parses in the default time zone, so the result is local midnight of that day.
        // Unparseable text is logged and returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date date = formatter.parse(str);
            returnLong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnLong;
    }

    /**
     * 判断是否是手机号
     */
    public static boolean isPhone(String phone) {
        // Eleven digits in total: a prefix of 13, 14, 15, 17 or 18 followed by eight more digits.
        String regex = "^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }
    /*
     * 判断密码长度
     */

    public static boolean isPassword(String psw) {
        // Accepts lengths 6 through 12 inclusive.
        return psw.length() > 5 && psw.length() < 13;
    }

    public static String formatDate(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(date));
    }

    /**
     * 获取格式化文本
     *
     * @param time 毫秒数
     * @return 不足一分钟为"秒"，否则为"分钟"
     */
    public static String formateTime(long time) {
        String strable_test_times;
        // Both branches truncate rather than round, e.g. 59,999 ms gives "59秒" and 150,000 ms
        // gives "2分钟".
        double test_times = time / 1000.0;
        if (test_times < 60) {
            strable_test_times = (int) test_times + "秒";
        } else {
            strable_test_times = (int) (test_times / 60.0) + "分钟";
        }
        return strable_test_times;
    }

    /**
     * 获取性别
     *
     * @return
     */
    public static String getLocalGender(String gender) {
        String genders = "";
        // Only the exact value "f" maps to female; anything else, including null, maps to male.
        if ("f".equals(gender)) {
            genders = "女";
        } else {
            genders = "男";
        }
        return genders;
    }

    public static String getDay(Date date) {
        // A single "d" or "M" gives no leading zero, e.g. 5 rather than 05.
        SimpleDateFormat day = new SimpleDateFormat("d");
        return day.format(date);
    }

    public static String getMonth(Date date) {
        SimpleDateFormat month = new SimpleDateFormat("M");
        return month.format(date);
    }

    public static boolean isNotNull(String str) {
        // The check for "null" is case-sensitive, so "NULL" counts as a real value here, unlike in
        // getPath.
        if (str != null && !TextUtils.isEmpty(str) && !str.equals("null")) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        // True only for the empty string; null and "null" both return false.
        if (str != null && str.equals("") && !str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * 获取加密密码
     */
    public static String getPassword(String str) {
        // Moves the first character to the end before encoding, e.g. "abc" becomes "bca". The
        // input needs at least one character, because substring(0, 1) throws on an empty string.
        String h = str.substring(0, 1);
        str = str.substring(1, str.length());
        return EncryptUtils.encode(str + h);
    }

    /**
     * 是否包含emoji表情或表情符号
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as any char falls outside the ranges listed in isEmojiCharacter.
        // Those ranges exclude the surrogate halves 0xD800–0xDFFF that encode most emoji, and
        // control characters other than tab, LF and CR. An empty string returns false.
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                isEmoji = true;
                break;
            }
        }
        return isEmoji;
    }

    /**
     * 是否是普通字符（非emoji）
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Get image urls from string value
     *
     * @param html
     * @return String[], or null if none found
     */
    public static String[] getImgs(String html) {
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // Without DOTALL, the greedy .* extends each match to the last "src=" on a line and the
        // next '>', so one match may hold several tags; srcPattern then collects every SRC value
        // inside it.
        String regEx_img = "(<img.*src\\s*=\\s*(.*?)[^>]*?>)"; // 图片链接地址
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(html);
        while (m_image.find()) {
            String temp = m_image.group();
            Matcher m = srcPattern.matcher(temp);
            while (m.find()) {

                // Group 1 is the text after SRC=, minus an optional opening quote, up to the next
                // quote, '>' or whitespace. For example, <img src="a.png"> gives a.png.
                String str = m.group(1);
                if (!"".equals(img)) {
                    str = img + "," + str;
                }
                img = str;
            }

        }

        String[] strs = null;

        String regEx_img2 = "(<IMG.*SRC\\s*=\\s*(.*?)[^>]*?>)"; // 图片链接地址
        p_image = Pattern.compile(regEx_img2, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(html);
        // This second pass runs only while nothing was collected, and stops at the first tag that
        // yields a value.
        while ("".equals(img) && m_image.find()) {
            String temp = m_image.group();
            Matcher m = srcPattern.matcher(temp);
            while (m.find()) {
                String str = m.group(1);
                if (!"".equals(img)) {
                    str = img + "," + str;
                    img = str;
                } else {
                    img = str;
                }
            }
        }
        if (!"".equals(img)) {
            // Values are joined with commas and split again, so a URL that itself contains a comma
            // comes back in pieces. If nothing was found, the method returns null.
            strs = img.split(",");
        }
        return strs;
    }

    /*
     * 保留两位小数 */
    public static String getFloatForTwoDim(float o) {
        // DecimalFormat rounds HALF_EVEN and always shows two decimals, e.g. 0.5 gives "0.50" and
        // 3.14159 gives "3.14". The separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(o);
    }

    /*
     * 保留两位小数 */
    public static String getDoubleForTwoDim(double o) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(o);
    }

    public static boolean isNumeric(String str) {
        // An empty string returns true. Character.isDigit also accepts non-ASCII digits, and each
        // character is printed to standard output as it is checked.
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
