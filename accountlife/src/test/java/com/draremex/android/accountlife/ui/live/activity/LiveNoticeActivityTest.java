/*
 * Checks LiveNoticeActivity's schedule list: lessons dated in the past are dropped, and the rest
 * are shown under month headers. Tapping a lesson shows a toast saying whether the user holds a
 * purchase of its course. The helpers build pointer JSON and read a TextView from a laid-out list
 * row.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LiveNoticeActivityTest {

    static String pointer(String cls, String id) {
        return "{\"__type\":\"Pointer\",\"className\":\"" + cls + "\",\"objectId\":\"" + id + "\"}";
    }

    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Coming lessons are grouped by month (past ones left out); tapping one tells whether its teacher's course is booked. */
    @Test
    public void scheduleByMonthTellsWhatIsBooked() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc1\",\"name\":\"实务冲刺班\",\"count\":10},{\"objectId\":\"lc2\",\"name\":\"经济法基础\",\"count\":10}]");
        // Only lc2 is bought, so lesson s2 (lc2) should read as booked and s1 (lc1) as not.
        Cloud.seed("HavedLiveCourse", "[{\"objectId\":\"h1\",\"status\":0,\"user\":" + pointer("_User", "u1")
                + ",\"livecourseid\":" + pointer("LiveCourse", "lc2") + "}]");
        // s0 lies long in the past, so it is left out. s1 and s2 fall in different months, giving
        // two headers and two lessons.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"s0\",\"name\":\"旧课\",\"date\":\"2001-01-01\",\"time\":\"19:00-21:00\",\"teacher\":\"王老师\",\"liveCourse\":" + pointer("LiveCourse", "lc1") + "},"
                + "{\"objectId\":\"s1\",\"name\":\"第一讲 总论\",\"date\":\"2099-05-01\",\"time\":\"19:00-21:00\",\"teacher\":\"张老师\",\"liveCourse\":" + pointer("LiveCourse", "lc1") + "},"
                + "{\"objectId\":\"s2\",\"name\":\"第一讲 法律基础\",\"date\":\"2099-06-02\",\"time\":\"19:00-21:00\",\"teacher\":\"李老师\",\"liveCourse\":" + pointer("LiveCourse", "lc2") + "}]");
        final LiveNoticeActivity notice = Robolectric.buildActivity(LiveNoticeActivity.class).setup().get();
        final ListView list = (ListView) notice.findViewById(R.id.lv);
        // Four children: the 05月 header, s1, the 06月 header and s2, in that order.
        Wait.until(() -> list.getChildCount() == 4);

        assertEquals("05月", text(list, 0, R.id.tv_notice_month));
        assertEquals("第一讲 总论", text(list, 1, R.id.tv_notice_name));
        assertEquals("实务冲刺班", text(list, 1, R.id.tv_notice_course));
        assertEquals("06月", text(list, 2, R.id.tv_notice_month));
        assertEquals("第一讲 法律基础", text(list, 3, R.id.tv_notice_name));

        // Positions count the headers too, so row 1 is s1 and row 3 is s2.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("张老师"));
        assertEquals("您还未预约张老师老师的课程", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(3), 3, 0);
        // A toast already exists at this point, so the wait only has to see the newest one name
        // 李老师.
        Wait.until(() -> ShadowToast.getTextOfLatestToast().contains("李老师"));
        assertEquals("您已预约李老师老师的课程", ShadowToast.getTextOfLatestToast());
    }
}
