/*
 * Robolectric walk from collecting a question to reviewing it from the collection list. The test
 * seeds a chapter and two chapter-linked questions into Cloud and collects the first question on
 * the exam screen. It then follows each started intent: to the chapter list, to a review exam
 * holding only that question, and on to its explanation list. The two helpers hold the test back
 * through Wait.until until the loaded views can be read.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.common.LookCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    /**
     * Builds the exam screen from the intent and returns it only after Wait.until sees an adapter
     * on its pager, so callers can count or tap pages.
     */
    static ExamDetailActivity open(Intent intent) throws Exception {
        ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        return exam;
    }

    /**
     * Returns the list after Wait.until sees at least one laid-out row, so getChildAt(0) has
     * something to read.
     */
    static ListView listed(android.app.Activity a, int id) throws Exception {
        final ListView list = (ListView) a.findViewById(id);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void collectedQuestionInTheCollectionList() throws Exception {
        Cloud.seed("Chapter", "[{\"objectId\":\"ch1\",\"content\":\"第一章 总论\"}]");
        // Replacing "{" splices the chapter pointer in as the first key; each subject string has
        // only its outer brace, so the pointer is added once per question.
        String chapter = "{\"chapterId\":{\"__type\":\"Pointer\",\"className\":\"Chapter\",\"objectId\":\"ch1\"},";
        Cloud.seed("Subject", "[" + ExamDetailActivityTest.subject("s1", 1, "A").replace("{", chapter) + ","
                + ExamDetailActivityTest.subject("s2", 2, "B").replace("{", chapter) + "]");
        // passId 5 and courseId 0 match the values subject() writes, so both seeded questions
        // load; the pager opens on the first, s1, which is the one collected below.
        ExamDetailActivity exam = open(new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("courseId", 0).putExtra("isPass", true).putExtra("passId", 5).putExtra("num", "1"));
        exam.findViewById(R.id.exam_bt_shoucang).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已收藏", ((Button) exam.findViewById(R.id.exam_bt_shoucang)).getText().toString());

        CollectionListActivity collections = Robolectric.buildActivity(CollectionListActivity.class,
                new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础")).setup().get();
        ListView chapters = listed(collections, R.id.collection_list_lv);
        assertEquals("第一章 总论", ((TextView) chapters.getChildAt(0).findViewById(R.id.item_chapter_tv_name)).getText().toString());
        // Only s1 was collected, so the chapter row counts one question, and the review opened by
        // tapping it has a single page.
        assertEquals("共1题", ((TextView) chapters.getChildAt(0).findViewById(R.id.item_chapter_tv_subject)).getText().toString());
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);

        ExamDetailActivity review = open(shadowOf(collections).getNextStartedActivity());
        assertEquals(1, ((ViewPager) review.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The review screen's qhktms view starts LookCollectionActivity, whose first row carries
        // the collected question's title 题1.
        review.findViewById(R.id.exam_detail_tv_qhktms).performClick();
        shadowOf(getMainLooper()).idle();
        LookCollectionActivity look = Robolectric.buildActivity(LookCollectionActivity.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        ListView rows = listed(look, R.id.lookcollection_lv);
        assertEquals("题1", ((TextView) rows.getChildAt(0).findViewById(R.id.item_jiexi_title)).getText().toString());
    }
}
