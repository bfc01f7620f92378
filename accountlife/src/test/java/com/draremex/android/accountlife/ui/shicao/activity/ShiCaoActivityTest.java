/*
 * Tests the practical-question screen ShiCaoActivity. Each test opens the screen with the intent
 * produced by ShicaoDetailListActivityTest.tapQuestion on the course that seedCourse stores.
 * Position (0, 1) is the first category's second question, s2 with indexId 2. The second test
 * walks to the next and previous questions and toggles the favourite, which is stored in
 * RecordDBController by question number.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShiCaoActivityTest {

    /**
     * Runs every task queued on the main looper, so the effects of a click show before the
     * asserts.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the question title shown on the screen.
     */
    private static String title(ShiCaoActivity screen) {
        return ((TextView) screen.findViewById(R.id.shicao_title)).getText().toString();
    }

    /** The tapped question shows its number, title and video. */
    @Test
    public void questionShowsItsVideo() throws Exception {
        ShicaoDetailListActivityTest.seedCourse();
        ShiCaoActivity screen = Robolectric.buildActivity(ShiCaoActivity.class, ShicaoDetailListActivityTest.tapQuestion(0, 1)).setup().get();
        assertEquals("登记入库单", title(screen));
        // The number text is the indexId followed by "、"; s2 has indexId 2.
        assertEquals("2、", ((TextView) screen.findViewById(R.id.shicao_num)).getText().toString());
        // The video URI is the url of s2's videoId file in the seeded row.
        assertEquals("http://video.example/s2.mp4", shadowOf((VideoView) screen.findViewById(R.id.vv)).getVideoURIString());
    }

    /** Next moves into the next category and stops at the last question; previous goes back; a favourite is stored by number. */
    @Test
    public void nextPreviousAndFavourite() throws Exception {
        ShicaoDetailListActivityTest.seedCourse();
        ShiCaoActivity screen = Robolectric.buildActivity(ShiCaoActivity.class, ShicaoDetailListActivityTest.tapQuestion(0, 1)).setup().get();
        // s2 is the last question of the first category, so Next moves across into the second
        // category's only question, s3.
        screen.findViewById(R.id.exam_bt_next).performClick();
        idle();
        assertEquals("开具销售发票", title(screen));
        assertEquals("http://video.example/s3.mp4", shadowOf((VideoView) screen.findViewById(R.id.vv)).getVideoURIString());
        // s3 is the course's last question, so Next stops being clickable there.
        assertFalse(screen.findViewById(R.id.exam_bt_next).isClickable());
        screen.findViewById(R.id.exam_bt_pre).performClick();
        idle();
        assertEquals("登记入库单", title(screen));

        // The button's text shows the state: 收藏 when the question is not a favourite, 已收藏 after it
        // is saved.
        Button favourite = (Button) screen.findViewById(R.id.exam_bt_shoucang);
        assertEquals("收藏", favourite.getText().toString());
        favourite.performClick();
        idle();
        assertEquals("已收藏", favourite.getText().toString());
        RecordDBController db = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
        // The favourite is counted by the question's number, which is 2 for s2, not by its
        // objectId.
        assertEquals(1, db.countShicaoSubjectBy(2));
        // A second click on the same question removes the stored favourite, so the button toggles.
        favourite.performClick();
        idle();
        assertEquals(0, db.countShicaoSubjectBy(2));
    }
}
