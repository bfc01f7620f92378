/*
 * Looks through today's LiveSubject list and shows the live tab once if any lesson is about to
 * start or is running. Each subject's time is split on "-" into a start and an end, each joined to
 * the subject's date with ":00" added. Subjects with no time, a range that is not two parts, or
 * dates that do not parse are skipped.
 */
package com.draremex.android.accountlife.ui.common;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.LiveSubject;

import java.util.Date;
import java.util.List;

/**
 * Today's live lessons: when one starts within half an hour or is on (until an hour after its
 * end), the live tab shows "直播中".
 */
class LiveSubjectCallback extends FindCallback<LiveSubject> {

    private final MainActivity activity;

    LiveSubjectCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<LiveSubject> subjects, AVException e) {
        // A null list, as after a failed query, ends the work, and an activity that is finishing
        // is left untouched.
        if (subjects == null || activity.isFinishing()) {
            return;
        }
        long now = new Date().getTime();
        for (LiveSubject subject : subjects) {
            if (subject.getTime() == null) {
                continue;
            }
            String[] time = subject.getTime().split("-");
            if (time.length != 2) {
                continue;
            }
            Date start = DateUtils.parseDateTime(subject.getDate() + " " + time[0] + ":00");
            Date end = DateUtils.parseDateTime(subject.getDate() + " " + time[1] + ":00");
            if (start == null || end == null) {
                continue;
            }
            long toStart = start.getTime() - now;
            // Example for a 19:00-20:00 lesson: at 18:45 toStart is 15 minutes, so the tab shows;
            // at 20:30 the lesson ended 30 minutes ago, so it still shows; at 21:05 it does not.
            if ((toStart > 0 && toStart < 30 * 60 * 1000)
                    || (toStart <= 0 && now - end.getTime() < 60 * 60 * 1000)) {
                activity.showLiveTab();
                // Stops at the first match, so showLiveTab runs at most once per query.
                return;
            }
        }
    }
}
