/*
 * Rates lesson ls1 in ScoreActivity and then opens LookScoreActivity with the same Intent.
 * Submitting adds a LiveSubjectPingfen row tied to the user and lesson, rewrites the lesson's
 * score as the average of all its ratings, and closes the screen. The listing then shows both
 * ratings, newest first.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    /** A rating is saved for the lesson and user, the lesson's score becomes the new average, and the ratings list shows it first. */
    @Test
    public void ratingIsSavedAndAveraged() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\",\"nickname\":\"小王\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // The lesson starts at 5 with one stored rating of 5. Adding a 3 makes (5 + 3) / 2 = 4,
        // the score asserted below.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"score\":5}]");
        Cloud.seed("LiveSubjectPingfen", "[{\"objectId\":\"p1\",\"score\":5,\"content\":\"好\","
                + "\"liveSubject\":{\"__type\":\"Pointer\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\"}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class).putExtra("livesubjectObjectid", "ls1");
        final ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        ((RatingBar) score.findViewById(R.id.score_rb)).setRating(3);
        ((EditText) score.findViewById(R.id.score_et_score)).setText("讲得很清楚");
        // The title bar's right button submits. The rows are read right after the screen finishes,
        // so finishing must follow the save.
        score.findViewById(R.id.title_bar_right_button).performClick();
        Wait.until(score::isFinishing);

        JSONArray ratings = new JSONArray(Cloud.rows("LiveSubjectPingfen"));
        assertEquals(2, ratings.length());
        // The new rating is appended after the seeded p1, hence index 1.
        JSONObject mine = ratings.getJSONObject(1);
        assertEquals(3, mine.getInt("score"));
        assertEquals("讲得很清楚", mine.getString("content"));
        assertEquals("u1", mine.getJSONObject("user").getString("objectId"));
        assertEquals("ls1", mine.getJSONObject("liveSubject").getString("objectId"));
        assertEquals(4, new JSONArray(Cloud.rows("LiveSubject")).getJSONObject(0).getInt("score"));
        assertTrue(score.isFinishing());

        // setClass retargets the same Intent, so LookScoreActivity receives the
        // "livesubjectObjectid" extra for ls1.
        final LookScoreActivity look = Robolectric.buildActivity(LookScoreActivity.class, intent.setClass(score, LookScoreActivity.class)).setup().get();
        final ListView list = (ListView) look.findViewById(R.id.lv_score);
        Wait.until(() -> list.getCount() == 2);
        // The title joins the user's nickname, two spaces, and the score followed by 分. Position 0
        // holds the rating just made, even though it was stored after p1.
        assertEquals("小王  3分", ((Map<?, ?>) list.getItemAtPosition(0)).get("title"));
        assertEquals("讲得很清楚", ((Map<?, ?>) list.getItemAtPosition(0)).get("content"));
    }
}
