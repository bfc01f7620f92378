/*
 * Robolectric test of the knowledge-point detail screen. It seeds one point into the Cloud test
 * backend and opens the screen by that point's objectId. It waits for the asynchronous load, then
 * checks the title and analysis text. It follows the guide screen the detail starts and dismisses
 * it by a tap. Finally it opens an id that was never seeded and expects a toast and no screen
 * started.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetail2ActivityTest {

    /**
     * Robolectric's setup() drives the activity through create, start and resume, so any load it
     * starts in those callbacks is already under way when this returns.
     */
    private VideoDetail2Activity open(String objectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetail2Activity.class).putExtra("objectId", objectId);
        return Robolectric.buildActivity(VideoDetail2Activity.class, intent).setup().get();
    }

    /** A point opened by id shows its video title and analysis; the guide shows over it once; an unknown point says so. */
    @Test
    public void pointByIdWithItsGuideOnce() throws Exception {
        // Only "k1" is seeded. Its pointBAnalyse text is what the test later expects in the
        // analysis row.
        Cloud.seed("KnowledgePoint", "[{\"objectId\":\"k1\",\"id\":101,\"chapterId\":11,\"courseId\":0,\"content\":\"会计的概念\","
                + "\"pointB\":\"会计的对象\",\"pointBAnalyse\":\"资金运动\"}]");
        final VideoDetail2Activity detail = open("k1");
        final TextView title = (TextView) detail.findViewById(R.id.tv_know_title);
        // The title is filled after the asynchronous load, so asserting before it is non-empty
        // would race the load.
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("知识点 会计的概念", title.getText().toString());
        // The analysis of the seeded point is expected in the second child (index 1) of the
        // knowledge box.
        assertEquals("资金运动", ((TextView) ((ViewGroup) detail.findViewById(R.id.ll_know_box)).getChildAt(1).findViewById(R.id.tv_know_parse_content)).getText().toString());

        // getNextStartedActivity returns and consumes the oldest intent the detail started, which
        // must be the guide.
        Intent guideIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(KnowPointGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        KnowPointGuideActivity guide = Robolectric.buildActivity(KnowPointGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id._rl_guide_root_box).performClick();
        // Idling the main looper runs the work the click posted before the test checks that the
        // guide is finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(guide.isFinishing());

        // "k9" is not seeded, so the lookup finds nothing.
        final VideoDetail2Activity unknown = open("k9");
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无网络,请检查网络或稍后重试", ShadowToast.getTextOfLatestToast());
        // A point that failed to load must not start the guide.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
