/*
 * Exercises LiveCourseDetailActivity for course lc2 against seeded user, course and lesson rows,
 * and follows its taps into LiveAutoActivity3. The @Before method builds one lesson dated today.
 * openBoughtCourse then adds the purchase row before launching the screen with the serialized
 * COURSE, so seed() must run first. The tests read the countdown, title, buyer count and holiday
 * footer, or check that a non-buyer who opens a lesson with "yanzheng" is redirected to the course
 * page.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseDetailActivityTest {

    /**
     * Serialized LiveCourse, passed as the "livecourse" extra and also seeded as the course's row.
     * Sum 100 and count 20 give the "已有80学员购买" shown later (100 - 20 = 80), and price 9900 is
     * shown as "￥99.0".
     */
    static final String COURSE = "{\"__type\":\"Object\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\",\"name\":\"经济法基础\","
            + "\"teachers\":\"李老师\",\"content\":\"经济法串讲\",\"price\":9900,\"count\":20,\"sum\":100,\"level\":1,\"num\":\"共3课时\","
            + "\"endDate\":\"2099-12-31 00:00:00\",\"holidaydiscout\":1,\"listtype\":1}";
    /**
     * Lesson fields without the enclosing braces, so a test can wrap them either as a LiveSubject
     * row or, with __type and className added, as an Intent extra.
     */
    String lesson;

    @Before
    public void seed() throws Exception {
        // The date uses the same yyyy-MM-dd pattern as the stored rows, and the 00:00-23:59 window
        // covers the whole day, so the lesson counts as live whenever the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        lesson = "\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"date\":\"" + today + "\",\"time\":\"00:00-23:59\",\"teacher\":\"李老师\","
                + "\"liveid\":\"room1\",\"livepass\":\"111\",\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}";
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveCourse", "[" + COURSE + "]");
        Cloud.seed("LiveSubject", "[{" + lesson + "}]");
    }

    /** Opens the course as the user who bought it. */
    private static LiveCourseDetailActivity openBoughtCourse() throws Exception {
        // A HavedLiveCourse row tying u1 to lc2 with status 0, the state these tests treat as
        // bought.
        Cloud.seed("HavedLiveCourse", "[{\"objectId\":\"h1\",\"status\":0,\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"u1\"},"
                + "\"livecourseid\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseDetailActivity.class)
                .putExtra("livecourse", COURSE).putExtra("isbuy", true);
        return Robolectric.buildActivity(LiveCourseDetailActivity.class, intent).setup().get();
    }

    /** A bought course shows its lesson live now; tapping 正在直播 enters the live room, which joins. */
    @Test
    public void boughtCourseEntersTheLiveRoom() throws Exception {
        final LiveCourseDetailActivity detail = openBoughtCourse();
        final TextView djs = (TextView) detail.findViewById(R.id.tv_djs);
        Wait.until(() -> "正在直播".contentEquals(djs.getText()));
        assertEquals("第一讲 总论", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已有80学员购买", ((TextView) detail.findViewById(R.id.lcount)).getText().toString());

        djs.performClick();
        // Idling the main looper runs the work the click posts, so the started Intent is there to
        // read.
        shadowOf(getMainLooper()).idle();
        Intent room = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveAutoActivity3.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("livesubject").contains("room1"));
        Robolectric.buildActivity(LiveAutoActivity3.class, room).setup();
        // Building the room from the started Intent checks that what the detail passes is enough
        // for the room to join.
        Wait.until(() -> ShadowToast.showedToast("加入成功"));
        assertTrue(ShadowToast.showedToast("加入成功"));
    }

    /** Today's lesson starts in two minutes: once the countdown reaches 正在直播, tapping it enters the live room. */
    @Test
    public void countdownToTodaysLessonEntersTheLiveRoom() throws Exception {
        Date start = new Date(System.currentTimeMillis() + 2 * 60 * 1000);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The start is two minutes from now. If that falls on the next day, "23:59" keeps the
        // lesson on today's date so the seeded date still matches.
        String at = today.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(start))
                ? new SimpleDateFormat("HH:mm", Locale.CHINA).format(start) : "23:59";
        Cloud.seed("LiveSubject", "[{" + lesson.replace("\"00:00-23:59\"", "\"" + at + "-23:59\"") + "}]");
        final LiveCourseDetailActivity detail = openBoughtCourse();
        final TextView yg = (TextView) detail.findViewById(R.id.tv_yg);
        // Text in tv_yg shows the lesson has loaded and the countdown has begun before the clock
        // is moved.
        Wait.until(() -> yg.getText().length() > 0);
        // Advancing the looper clock by three minutes goes a minute past the planned start. This
        // lets the countdown switch to 正在直播 without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(3));
        TextView djs = (TextView) detail.findViewById(R.id.tv_djs);
        assertEquals("正在直播", djs.getText().toString());

        djs.performClick();
        shadowOf(getMainLooper()).idle();
        Intent room = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveAutoActivity3.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("livesubject").contains("room1"));
    }

    /** A holiday (type 3) course shows its red-bag title, struck-through price and holiday buy button in the footer. */
    @Test
    public void holidayCourseShowsItsOffer() throws Exception {
        Cloud.seed("Holidaybuy", "[{\"objectId\":\"hb1\",\"titleredbag\":\"红包\",\"titleprice\":\"立减\",\"finalprice\":\"79\"}]");
        // Holiday discount type 3 comes with a holiday pointer to the Holidaybuy row. The footer
        // joins that row's titleredbag and titleprice into "红包立减" and shows its finalprice as
        // "￥79购买".
        String course = COURSE.replace("\"holidaydiscout\":1", "\"holidaydiscout\":3,\"holiday\":{\"__type\":\"Pointer\",\"className\":\"Holidaybuy\",\"objectId\":\"hb1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseDetailActivity.class).putExtra("livecourse", course);
        final LiveCourseDetailActivity detail = Robolectric.buildActivity(LiveCourseDetailActivity.class, intent).setup().get();
        final TextView buy2 = (TextView) detail.findViewById(R.id.buy2);
        Wait.until(() -> buy2.getText().length() > 0);
        assertEquals("￥99.0", ((TextView) detail.findViewById(R.id.tv_price2)).getText().toString());
        assertEquals("￥79购买", buy2.getText().toString());
        assertEquals("红包立减", ((TextView) detail.findViewById(R.id.djs2)).getText().toString());
    }

    /** A lesson opened for checking (yanzheng) by a user who has not bought its course leaves the room for the course page. */
    @Test
    public void unboughtLessonLeavesTheRoomForTheCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAutoActivity3.class)
                .putExtra("livesubject", "{\"__type\":\"Object\",\"className\":\"LiveSubject\"," + lesson + "}").putExtra("yanzheng", true);
        final LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, intent).setup().get();
        // No purchase row is seeded in this test, so the user has not bought lc2. The redirect
        // happens after setup() and is waited for.
        Wait.until(room::isFinishing);
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), course.getComponent().getClassName());
        assertEquals("lc2", course.getStringExtra("objectid"));
    }
}
