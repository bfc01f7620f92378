/*
 * Robolectric check that a daily question answered today is marked on today's calendar cell, and
 * that picking that cell returns the date to the caller. The seeded question gets today's
 * formatted date as its meiritime, and the exam screen opens in daily mode, where one option is
 * tapped. The calendar is then built from the intent the exam started for result.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.base.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomCalendarActivityTest {

    @Test
    public void dailyQuestionMarkedOnItsDay() throws Exception {
        String today = DateUtils.formatDate(new Date());
        // Replacing the subject's only "{" adds meiritime as its first key, holding today as
        // formatted by the same DateUtils call used in the final comparison.
        Cloud.seed("Subject", "[" + ExamDetailActivityTest.subject("s1", 1, "B").replace("{", "{\"meiritime\":\"" + today + "\",") + "]");
        ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExamDetailActivity.class).putExtra("courseId", 0).putExtra("isMeiri", true)).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        ExamDetailActivityTest.tapOption(pager, 0, 0);
        // The right-hand title image starts the calendar for result, so the intent is read with
        // getNextStartedActivityForResult.
        exam.onRightImageClick();

        Intent open = shadowOf(exam).getNextStartedActivityForResult().intent;
        CustomCalendarActivity calendar = Robolectric.buildActivity(CustomCalendarActivity.class, open).setup().get();
        GridView days = (GridView) calendar.findViewById(R.id.gridview);
        shadowOf(getMainLooper()).idle();
        // todayCell ends as the last grid cell whose tv_istoday marker is visible; it starts at -1
        // before the scan.
        int todayCell = -1;
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).findViewById(R.id.tv_istoday).getVisibility() == View.VISIBLE) {
                todayCell = i;
            }
        }
        assertEquals(View.VISIBLE, days.getChildAt(todayCell).findViewById(R.id.iv_isright_answer).getVisibility());
        // Clicking today's cell sets RESULT_OK with the day as epoch milliseconds under date,
        // which is formatted back to compare with today.
        days.performItemClick(days.getChildAt(todayCell), todayCell, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        assertEquals(today, DateUtils.formatDate(new Date(shadowOf(calendar).getResultIntent().getLongExtra("date", 0))));
    }
}
