/*
 * Checks that LiveAutoActivity3, opened with the "yanzheng" flag set, closes itself and starts
 * LiveCourseDetailActivityForNew for the lesson's course instead of staying in the live room. Both
 * tests pass the same LESSON JSON as the "livesubject" extra. Its liveCourse pointer supplies the
 * "objectid" extra that the course page receives. The first test seeds no user; the second seeds a
 * logged-in user and removes the active network.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveAutoActivity3Test {

    /**
     * A serialized LiveSubject whose date lies far ahead and whose liveCourse pointer names lc2.
     * Of all its fields, the assertions only read that pointer's objectId.
     */
    static final String LESSON = "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"name\":\"第一讲 总论\","
            + "\"date\":\"2099-01-01\",\"time\":\"19:00-21:00\",\"liveid\":\"room1\",\"livepass\":\"111\","
            + "\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}";

    /** A logged-out user opening a lesson for checking (yanzheng) is sent to its course page, and the room joins nothing. */
    @Test
    public void loggedOutLessonLeavesTheRoomForTheCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAutoActivity3.class)
                .putExtra("livesubject", LESSON).putExtra("yanzheng", true);
        final LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, intent).setup().get();
        // No user is seeded, so the activity has already finished during setup() and the test
        // asserts it without waiting.
        assertTrue(room.isFinishing());
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), course.getComponent().getClassName());
        assertEquals("lc2", course.getStringExtra("objectid"));
    }

    /** Offline, a lesson opened for checking (yanzheng) by a user who has not bought its course still leaves the room for the course page. */
    @Test
    public void offlineUnboughtLessonLeavesTheRoomForTheCourse() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the purchase check runs offline. The test asserts it still sends
        // the user away rather than into the room.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAutoActivity3.class)
                .putExtra("livesubject", LESSON).putExtra("yanzheng", true);
        final LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, intent).setup().get();
        // Unlike the logged-out case, finishing happens after setup() returns, so the test waits
        // for it.
        Wait.until(room::isFinishing);
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), course.getComponent().getClassName());
        assertEquals("lc2", course.getStringExtra("objectid"));
    }
}
