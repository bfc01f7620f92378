/*
 * Tests two tabs of VodAutoActivityForNew, the replay screen for a serialized LiveSubject. The
 * rating tab is reached through the pager and held in the scoreFragment field. Its tv_pf button
 * first opens the form and then submits it, which saves a LiveSubjectPingfen row and lists it. The
 * schedule tab, fragments.get(2), lists the lessons of the replayed course, and picking one sets
 * the activity's liveId to the course's vid.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.LiveSubject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodAutoActivityForNewTest {

    /** In a lesson's replay, the 评分 tab takes a rating, saves it for the user and lists it. */
    @Test
    public void replayRatingIsSavedAndListed() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\",\"nickname\":\"小王\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // The lesson starts with score 0 and no ratings, so the one saved below is the first row
        // and the only list entry.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"score\":0}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForNew.class)
                .putExtra("livesubject", "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"name\":\"第一讲 总论\","
                        + "\"huifangid\":\"vod1\",\"huifangpass\":\"222\",\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}");
        final VodAutoActivityForNew replay = Robolectric.buildActivity(VodAutoActivityForNew.class, intent).setup().get();
        ((ViewPager) replay.findViewById(R.id.pager)).setCurrentItem(3);
        Wait.until(() -> replay.scoreFragment.getView() != null);
        final View score = replay.scoreFragment.getView();
        TextView rate = (TextView) score.findViewById(R.id.tv_pf);
        assertEquals("我要评分", rate.getText().toString());
        // The first tap opens the rating input. The same button, tapped again once the rating and
        // text are filled, submits.
        rate.performClick();
        shadowOf(getMainLooper()).idle();
        ((RatingBar) score.findViewById(R.id.score_rb)).setRating(4);
        ((EditText) score.findViewById(R.id.content)).setText("回放很清楚");
        rate.performClick();
        // The wait needs both the saved row and one list entry before the assertions read them.
        Wait.until(() -> Cloud.rows("LiveSubjectPingfen").contains("回放很清楚")
                && ((ListView) score.findViewById(R.id.lv)).getCount() == 1);

        JSONObject saved = new JSONArray(Cloud.rows("LiveSubjectPingfen")).getJSONObject(0);
        assertEquals(4, saved.getInt("score"));
        assertEquals("u1", saved.getJSONObject("user").getString("objectId"));
        assertEquals("ls1", saved.getJSONObject("liveSubject").getString("objectId"));
        ListView ratings = (ListView) score.findViewById(R.id.lv);
        // Each entry joins the nickname, two spaces, the score followed by 分, a newline and the
        // content.
        assertEquals("小王  4分\n回放很清楚", ratings.getAdapter().getItem(0));
        // After submitting, the button is back to its starting label, ready for another rating.
        assertEquals("我要评分", rate.getText().toString());
    }

    /** The 课程表 tab lists the lessons of the replayed course; tapping one plays the course's video. */
    @Test
    public void courseTabListsTheLessons() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // lc2's vid is what a lesson tap should load. The LiveSubject row links ls1 to lc2, so the
        // tab lists it.
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc2\",\"vid\":\"vid2\"}]");
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForNew.class)
                .putExtra("livesubject", "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"huifangid\":\"vod1\","
                        + "\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc2\"}}");
        final VodAutoActivityForNew replay = Robolectric.buildActivity(VodAutoActivityForNew.class, intent).setup().get();
        // fragments.get(2) is the 课程表 tab. Its view and list may not be ready at once, so both are
        // waited for.
        Wait.until(() -> replay.fragments.get(2).getView() != null
                && ((ListView) replay.fragments.get(2).getView().findViewById(R.id.lv)).getCount() == 1);
        ListView lessons = (ListView) replay.fragments.get(2).getView().findViewById(R.id.lv);
        assertEquals("第一讲 总论", ((LiveSubject) lessons.getItemAtPosition(0)).getName());
        // A null view is passed, so the click works from the position alone.
        lessons.performItemClick(null, 0, 0);
        // ReflectionHelpers reads the activity's liveId field. Finding the course's vid there
        // shows the tap switched the video.
        assertEquals("vid2", ReflectionHelpers.getField(replay, "liveId"));
    }
}
