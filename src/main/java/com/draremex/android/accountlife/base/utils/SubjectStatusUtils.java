/*
 * Works out a live subject's status code from its date and its "start-end" time text, using the
 * existing 0 to 3 scale. It splits the time range, parses both ends as full date-times with
 * seconds set to ":00", and compares them with the current clock.
 */
package com.draremex.android.accountlife.base.utils;

import com.draremex.android.accountlife.domain.LiveSubject;

import java.util.Date;

/**
 * 检测课程状态 0 未开始 1 即将开始（15分钟以内） 2 上课中（结束后一小时内） 3 结束
 */
public class SubjectStatusUtils {

    public static int getStatus(LiveSubject subject) {
        String[] time = TimeUtil.splitTimeRange(subject.getTime());
        // A time without a "-" gives a one-element array, so time[1] throws on the next line.
        Date start = DateUtils.parseDateTime(subject.getDate() + " " + time[0] + ":00");
        Date end = DateUtils.parseDateTime(subject.getDate() + " " + time[1] + ":00");
        // If either end fails to parse, the subject is treated as not started.
        if (start == null || end == null) {
            return 0;
        }
        long now = new Date().getTime();
        long toStart = start.getTime() - now;
        long sinceEnd = now - end.getTime();
        // Starting at 19:00 while it is now 18:50 gives 10 minutes to the start, which is not over
        // 15, so the result is 1.
        if (toStart > 15 * 60 * 1000) {
            return 0;
        } else if (toStart > 0) {
            return 1;
        } else if (sinceEnd < 60 * 60 * 1000) {
            return 2;
        }
        return 3;
    }

}
