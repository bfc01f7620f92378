/*
 * Robolectric test of the chapter list under the 视频 tab of MainActivity. It seeds chapters and one
 * study-progress row into the Cloud test backend, then switches tabs. It waits until the list has
 * laid out two rows. It checks which chapters appear, in what order, and which one carries the
 * last-studied marker. A click on a row must start KnowPointActivity with that chapter's indexId
 * and name.
 */
package com.draremex.android.accountlife.ui.video.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.android.accountlife.ui.video.activity.KnowPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall h800dp screen lets every row be laid out as a child view. The wait and the getChildAt
 * checks depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class VideoFragmentTest {

    /** The 视频 tab lists the category's chapters, marks the one last studied, and opens a chapter's points. */
    @Test
    public void tabListsChaptersAndOpensAChaptersPoints() throws Exception {
        // The chapters are seeded out of order on purpose, and "c9" has parentId 1. The test
        // expects only the two parentId 0 chapters, with orderIndex 1 first.
        Cloud.seed("Chapter", "[{\"objectId\":\"c2\",\"parentId\":0,\"orderIndex\":2,\"content\":\"第二章 会计要素\",\"indexId\":12},"
                + "{\"objectId\":\"c1\",\"parentId\":0,\"orderIndex\":1,\"content\":\"第一章 总论\",\"indexId\":11},"
                + "{\"objectId\":\"c9\",\"parentId\":1,\"orderIndex\":1,\"content\":\"第一章 法律基础\",\"indexId\":91}]");
        // chapterId 12 matches the indexId of "第二章 会计要素", so only that row should show the
        // last-studied marker.
        Cloud.seed("StudyProgress", "[{\"objectId\":\"s1\",\"courseId\":0,\"chapterId\":12}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("视频");
        // The list view may not exist until the tab's content is built. The null check comes first
        // so that the cast and getChildCount run only once it exists.
        Wait.until(() -> main.findViewById(R.id.exam_lv_listview) != null
                && ((ListView) main.findViewById(R.id.exam_lv_listview)).getChildCount() == 2);
        ListView list = (ListView) main.findViewById(R.id.exam_lv_listview);

        assertEquals(2, list.getCount());
        assertEquals("第一章 总论", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chapter_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_chapter_lately).getVisibility());
        assertEquals("第二章 会计要素", ((TextView) list.getChildAt(1).findViewById(R.id.tv_chapter_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_chapter_lately).getVisibility());

        // Clicking position 0 ("c1") should pass its indexId 11 as the int extra "data" and its
        // content as "title".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowPointActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("data", -1));
        assertEquals("第一章 总论", next.getStringExtra("title"));
    }
}
