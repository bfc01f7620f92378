/*
 * Checks the points calendar. It seeds a total score of 123 on the server and saves local point
 * records for today and for one other day of the same month. On open the total and today's exam
 * points are shown and the video row is hidden. Tapping the other day's number swaps to that day's
 * rows.
 */
package com.draremex.yijian.integral.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.utils.IntegralUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IntegralStasticsActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void calendarShowsThePointsOfTheChosenDay() throws Exception {
        server.seed("scores", "[{\"uid\":1,\"score\":123}]");
        Session.logIn(14);
        Calendar other = Calendar.getInstance();
        // Picks day 1, or day 2 when today is the 1st. For example, on the 15th the other day is
        // the 1st, and on the 1st it is the 2nd, so it never equals today and stays in the same
        // month.
        other.set(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        // Uses the same yyyyMMdd form as the date strings the records are saved with.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Today holds one DO_EXAM record worth 2 with count 40, which gives the expected "40道试题"
        // and "+2".
        YiJianApplication.getDb().save(new IntegralRecord(2, day.format(Calendar.getInstance().getTime()), IntegralUtil.Type.DO_EXAM, 40, IntegralUtil.SubType.DO_IN, 1));
        YiJianApplication.getDb().save(new IntegralRecord(1, day.format(other.getTime()), IntegralUtil.Type.DO_VIDEO, 1500, IntegralUtil.SubType.DO_IN, 1));
        // On the other day the DO_IN video record gives "+1", and the DO_OUT record's 3 is not
        // added to it.
        YiJianApplication.getDb().save(new IntegralRecord(3, day.format(other.getTime()), IntegralUtil.Type.DO_VIDEO, 0, IntegralUtil.SubType.DO_OUT, 1));

        final Activity points = Robolectric.buildActivity(IntegralStasticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralStasticsActivity.class)).setup().get();
        Wait.until(() -> Screen.text(points, "123") != null);
        assertNotNull(Screen.text(points, "123"));
        assertNotNull(Screen.text(points, "40道试题"));
        assertNotNull(Screen.text(points.findViewById(R.id.rl_exam), "+2"));
        // No video record is dated today, so the video row starts hidden.
        assertEquals(View.GONE, points.findViewById(R.id.rl_video).getVisibility());

        Screen.tap(points, String.valueOf(other.get(Calendar.DAY_OF_MONTH)));
        assertEquals(View.GONE, points.findViewById(R.id.rl_exam).getVisibility());
        assertNotNull(Screen.text(points.findViewById(R.id.rl_video), "+1"));
    }
}
