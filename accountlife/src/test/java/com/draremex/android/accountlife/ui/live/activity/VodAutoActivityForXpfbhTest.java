/*
 * Robolectric tests for the replay activity, launched with a lesson passed as JSON in the intent
 * and a logged-in user seeded into the Cloud test store. The first launch waits for the play
 * control to become clickable and checks the activity stays open. The second launch reuses the
 * same intent with the yanzheng flag added, waits for the activity to finish, and reads the intent
 * it started to see which course it points to.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodAutoActivityForXpfbhTest {

    /**
     * Lesson in the stored-object JSON form with __type and className; its liveCourse pointer
     * names lc2, which the checked launch is expected to forward as the objectid extra.
     */
    static final String LESSON = "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"name\":\"新品发布会\","
            + "\"huifangid\":\"vod1\",\"huifangpass\":\"222\",\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}";

    /** The replay becomes playable once the replay site answers; a check for a course not bought sends the user to the course. */
    @Test
    public void replayPlaysOnlyForItsBuyers() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForXpfbh.class).putExtra("livesubject", LESSON);
        final VodAutoActivityForXpfbh replay = Robolectric.buildActivity(VodAutoActivityForXpfbh.class, intent).setup().get();
        // The control is polled rather than asserted at once because it only turns clickable after
        // asynchronous work.
        Wait.until(() -> replay.findViewById(R.id.iv_control).isClickable());
        assertTrue(replay.findViewById(R.id.iv_control).isClickable());
        assertFalse(replay.isFinishing());

        // new Intent(intent) copies the first intent, so the yanzheng flag is set only on this
        // second launch and the first activity's intent is left as it was.
        final VodAutoActivityForXpfbh checked = Robolectric.buildActivity(VodAutoActivityForXpfbh.class,
                new Intent(intent).putExtra("yanzheng", true)).setup().get();
        Wait.until(checked::isFinishing);
        // getNextStartedActivity takes the oldest intent this activity started, so it is the first
        // screen the checked replay opened.
        Intent course = shadowOf(checked).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), course.getComponent().getClassName());
        assertEquals("lc2", course.getStringExtra("objectid"));
    }
}
