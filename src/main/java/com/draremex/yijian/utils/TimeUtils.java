/*
 * Static date and time helpers built on SimpleDateFormat and Calendar, mostly using the device's
 * default zone, plus a small timing service. A class-level Handler runs delayed Runnables on the
 * thread that first loads the class. startTime and endTime form a pair that works out how much
 * longer to wait so that a view stays up for at least DELEY_TIME. getCustomStr sets the shared
 * isToday flag as a side effect, which monthDay relies on through its label prefix.
 */
package com.draremex.yijian.utils;

import android.os.Handler;
import android.os.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Reset and set by each getCustomStr call; it reflects only the most recent call, and all
     * callers share it.
     */
    public static boolean isToday;
    /* 0. 避免view与网络同时闪动的问题
	 * 1. 当网络请求 大于 视图时间时，等待网络加载 0
	 * 2. 当网络请求 小于 视图时间时，等待视图加载时间 视图时间 - 网络请求时间
	 */
    private static final long DELEY_TIME = 1500;
    private static Date todayDate = null;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that initialises
     * TimeUtils. handleMessage only defers to super, so the Handler serves purely as a queue for
     * posted Runnables.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 延时执行
     *
     * @param delayTime 延时毫秒数
     * @param runnable
     */
    public static void delayed(long delayTime, Runnable runnable) {
        // The Runnable runs on the Handler's thread after delayTime ms.
        handler.postDelayed(runnable, delayTime);
    }

    public static void removeDelayRunnable(Runnable runnable) {
        // Cancels only pending posts of this same Runnable instance, so callers must keep the
        // object they passed to delayed.
        handler.removeCallbacks(runnable);
    }

    /**
     * 是否是同一天
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isDay(long time1, long time2) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Same day means the same yyyyMMdd string in the default zone, not a 24-hour window.
        if (sdf.format(new Date(time1)).equals(sdf.format(new Date(time2)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取指定时间的日期 eg:20161111
     *
     * @param time
     * @return
     */
    public static String getTime1(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(time));
    }


    /**
     * 获取月日及星期，前面带今天/昨天/明天或日期
     *
     * @param time
     * @return
     */
    public static String monthDay(long time, long currentTime) {
        //以某一天的今天来去判断
        SimpleDateFormat dataFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        // The arguments are passed to getCustomStr in this order, so time is the date being
        // labelled and currentTime is the reference day for yesterday and tomorrow. Locale.CHINA
        // gives Chinese weekday names.
        return getCustomStr(time, currentTime) + dataFormat.format(new Date(time));
    }

    /**
     * currentTime is the date to label. "Today" is judged against the system clock, while
     * "yesterday" and "tomorrow" are judged against compareTime. Any other date returns yyyy/MM/dd
     * with no trailing space.
     */
    public static String getCustomStr(long currentTime, long compareTime) {
        isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        String compareDate = sdf.format(new Date(currentTime));

        String currentDay = sdf.format(new Date(System.currentTimeMillis()));

        //判断是否是今天
        if (compareDate.equals(currentDay)) {
            isToday = true;
            return "今天 ";
        }
        //以某一天的今天来去判断
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(compareTime);

        //判断是否为昨天
        calendar.add(Calendar.DATE, -1);
        String yesterday = sdf.format(calendar.getTime());
        if (compareDate.equals(yesterday)) {
            return "昨天 ";
        }
        //判断是否为明天
        calendar.add(Calendar.DATE, 2);
        String tomorrow = sdf.format(calendar.getTime());
        if (compareDate.equals(tomorrow)) {
            return "明天 ";
        }

        return getFormatDatex(currentTime);
    }


    /**
     * 获取当前的时间 eg:13：00
     *
     * @param time
     * @return
     */
    public static String getHM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 获取当前的时间 eg:13:00:00
     *
     * @param time
     * @return
     */
    public static String getHMS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String time1(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // The fields come from the instant in the default zone, so the hour and any zone minute
        // offset are folded in or dropped.
        return sdf.format(new Date(time));
    }

    public static String time2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * 获取今天的开始时间
     *
     * @return 今天00:00的时间戳
     */
    public static long getToday() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Uses local midnight; clearTime1 changes the calendar in place.
        clearTime1(calendar);
        return calendar.getTime().getTime();
    }

    public static long getYestday() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        clearTime1(calendar);
        // Calendar.add moves across month and year boundaries and keeps midnight across DST
        // changes.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime().getTime();
    }

    public static long formatStringDate(String str) {
        long returnLong = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(str);
            returnLong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnLong;
    }

    /**
     * Calendar months are zero-based, so month 0 is January. The hour, minute, second and
     * millisecond stay at the current time of day, not at midnight.
     */
    public static long getTime(int year, int month, int day) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Written by startTime and read by endTime; the value is shared across all callers.
     */
    private static long currentTime = 0l;

    public static void startTime() {
        currentTime = System.currentTimeMillis();
    }

    public static void logTime(String tag) {
    }

    /**
     * Remaining wait needed to reach DELEY_TIME since startTime, e.g. 400 ms elapsed gives 1100
     * and 2000 ms elapsed gives 0. Without a prior startTime, the elapsed time counts from the
     * epoch, so the result is 0.
     */
    public static long endTime() {
        long time = System.currentTimeMillis() - currentTime;
        if (time >= DELEY_TIME) {
            return 0;
        }
        return DELEY_TIME - time;
    }

    /**
     * 获取当前系统日期
     */
    public static String getFormatDate1() {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return time.format(new Date());
    }

    public static String getFormatDate1(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted directly.
        return dataFormat.format(time);
    }

    /**
     * 获取当前系统日期（精确到秒）
     */
    public static String getFormatDateYear() {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return time.format(new Date());
    }

    public static String formatDateYear(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dataFormat.format(new Date(time));
    }

    public static String getFormatDate3(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd");
        return dataFormat.format(time);
    }

    public static String getFormatDate4(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("MM月dd日");
        return dataFormat.format(time);
    }

    public static String getFormatDate5(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("MM月dd");
        return dataFormat.format(time);
    }

    public static String getTime(int recLen) {

        // Seconds to zero-padded HH:MM:SS with hours uncapped, e.g. 3661 gives "01:01:01" and
        // 360000 gives "100:00:00".
        return String.format("%02d", recLen / 3600) + ":" + String.format("%02d", recLen % 3600 / 60) + ":" + String.format("%02d", recLen % 3600 % 60);
    }

    public static String getTime1(int recLen) {
        // Milliseconds to mm:ss with minutes uncapped, e.g. 125,000 ms gives 125 s and then
        // "02:05".
        int recLen1 = recLen / 1000;
        return String.format("%02d", recLen1 / 60) + ":" + String.format("%02d", recLen1 - recLen1 / 60 * 60);
    }

    public static String getTime2(long recLen) {
        // Same mm:ss layout as getTime1, but the input is already in seconds.
        return String.format("%02d", recLen / 60) + ":" + String.format("%02d", recLen - recLen / 60 * 60);
    }

    public static String formatTime(long s) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Milliseconds split into days, hours, minutes and seconds. The day part is then dropped
        // from the output, so 90,000,000 ms (25 h) prints "1:00:00".
        Long day = s / dd;
        Long hour = (s - day * dd) / hh;
        Long minute = (s - day * dd - hour * hh) / mi;
        Long second = (s - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        // Hours are not padded, so 3,723,000 ms gives "1:02:03", while zero hours give "00:".
        if (hour > 0) {
            sb.append(hour + ":");
        } else if (hour == 0) {
            sb.append("00:");
        }
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else if (minute <= 0) {
            sb.append("00:");
        } else {
            sb.append(minute + ":");
        }
        if (second < 10) {
            sb.append("0" + second);
        } else if (second <= 0) {
            sb.append("00");
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * 设为当天开始时刻 00:00:00.000
     *
     * @param calendar
     */
    public static void clearTime1(Calendar calendar) {
        // Changes the calendar in place; the date fields are left as they were.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 设为当天结束时刻 23:59:59.999
     *
     * @param calendar
     */
    public static void clearTime2(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static String getFormatDate(long time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dataFormat.format(time);
    }

    public static String getFormatDatex(long time) {
        Date date = new Date(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dataFormat.format(date);
    }

    public static String getDateForYear(long time) {
        Date date = new Date(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dataFormat.format(date);
    }

    public static String getDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return dataFormat.format(date);
    }


    public static long getTimeDiff(String lastTime, String nowTime) {

        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lday = -1;
        try {
            long last = dataFormat.parse(lastTime).getTime();
            long now = dataFormat.parse(nowTime).getTime();
            // Whole days, truncated toward zero, so 23 hours apart gives 0. A parse failure is
            // logged and returns -1.
            lday = (now - last) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lday;
    }


    /*
     * 获取今天开始时刻的时间戳
     * */
    public static Long getTodayStartTime() {
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        return startTime.getTime().getTime();
    }

    /*
     * 获取今天结束时刻的时间戳
     * */
    public static Long getTodayEndTime() {
        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        endTime.set(Calendar.MILLISECOND, 999);
        return endTime.getTime().getTime();
    }

    /**
     * 加上day天之后的日期
     */
    public static String plusDay(int num, String newDate) throws ParseException {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A parse failure is not caught here; it reaches the caller as ParseException. Both dates
        // are also printed to standard output.
        Date date = dataFormat.parse(newDate);
        System.out.println("现在的日期是：" + date);

        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        //num为增加的天数，可以改变的
        ca.add(Calendar.DATE, num);
        Date newDate2 = ca.getTime();
        String enddate = dataFormat.format(newDate2);
        System.out.println("增加天数以后的日期：" + enddate);
        return enddate;
    }

    /**
     * 获取当前日期 yyyy-MM-dd
     * @return
     */
    public static  String getFormatDateForDay() {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        return time.format(new Date());
    }

    public static long formateStringDate1(String str) {
        long returnLong = 0;
        // Parses the layout produced by getFormatDate1; unparseable text is logged and returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        try {
            java.util.Date date = formatter.parse(str);
            returnLong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnLong;
    }


    /***
     *
     *  获取视频的视频时长
     *  集合页面显示的视频内容时长
     * */
    public static String getVideoFormatTime(long recLen) {
        // Milliseconds to mm:ss with minutes uncapped, e.g. 3,725,000 ms gives 3725 s and then
        // "62:05".
        int recLen1 = (int) (recLen / 1000);
        return String.format("%02d", recLen1 / 60) + ":" + String.format("%02d", recLen1 - recLen1 / 60 * 60);

    }
}
