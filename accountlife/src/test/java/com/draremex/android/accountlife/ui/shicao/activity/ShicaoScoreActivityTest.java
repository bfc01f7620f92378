/*
 * Tests the rating screen for a practical class. A signed-in user, a "Shicaokecheng" class k1 and
 * three earlier "ShicaoPingfen" ratings are seeded; the test then enters stars and a comment and
 * taps the title bar's right button. It waits until the activity finishes, and then checks the
 * toast, the result code, the new rating row and the class's recalculated score.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShicaoScoreActivityTest {

    /** The stars and comment are saved as the user's rating of the class, whose score becomes the new average. */
    @Test
    public void ratingIsSavedWithTheNewAverage() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("Shicaokecheng", "[{\"objectId\":\"k1\",\"score\":4}]");
        // Each earlier rating points to k1 with score 4, so the class's current score of 4 is
        // already their average.
        String pointer = "{\"shicaokecheng\":{\"__type\":\"Pointer\",\"className\":\"Shicaokecheng\",\"objectId\":\"k1\"},\"score\":4}";
        Cloud.seed("ShicaoPingfen", "[" + pointer + "," + pointer + "," + pointer + "]");
        // The class is passed through the "livesubjectObjectid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShicaoScoreActivity.class).putExtra("livesubjectObjectid", "k1");
        final ShicaoScoreActivity score = Robolectric.buildActivity(ShicaoScoreActivity.class, intent).setup().get();
        ((RatingBar) score.findViewById(R.id.score_rb)).setRating(5);
        ((EditText) score.findViewById(R.id.score_et_score)).setText("讲得清楚");
        score.findViewById(R.id.title_bar_right_button).performClick();
        // Saving ends with finish(), so the test polls isFinishing instead of idling a fixed
        // number of times.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return score.isFinishing();
            }
        });
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        // The new rating is the fourth row, index 3, after the three seeded rows.
        JSONObject saved = new JSONArray(Cloud.rows("ShicaoPingfen")).getJSONObject(3);

        assertEquals(5, saved.getInt("score"));
        assertEquals("讲得清楚", saved.getString("content"));
        assertEquals("u1", saved.getJSONObject("user").getString("objectId"));
        assertEquals("k1", saved.getJSONObject("shicaokecheng").getString("objectId"));
        // (4 × 3 earlier ratings + 5) / 4
        assertEquals(4, new JSONArray(Cloud.rows("Shicaokecheng")).getJSONObject(0).getInt("score"));
    }
}
