/*
 * Walks chapter practice from end to end. It seeds one chapter with one section and two questions
 * of that chapter, opens the chapter list and starts the chapter's test. It answers both
 * questions, opens the report, and then opens the error analysis. Each screen is built from the
 * intent the one before it started, so the chain breaks if a screen changes its extras or its
 * target.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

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
public class ThlxActivityTest {

    @Test
    public void chapterPracticeToItsReport() throws Exception {
        // The chapter's paper is a list of pointers, here to section j1 in JieForTihai.
        Cloud.seed("ZhangForTihai", "[{\"objectId\":\"z1\",\"courseid\":\"0\",\"order\":1,\"name\":\"第一章 总论\",\"paper\":["
                + "{\"__type\":\"Pointer\",\"className\":\"JieForTihai\",\"objectId\":\"j1\"}]}]");
        Cloud.seed("JieForTihai", "[{\"objectId\":\"j1\",\"name\":\"第一节 会计概念\"}]");
        // A thzhang field of z1 is inserted after the opening brace of each question JSON from
        // ExamDetailActivityTest, which ties both questions to the chapter; s1 has answer A and s2
        // has answer B.
        Cloud.seed("Subject", "[" + ExamDetailActivityTest.subject("s1", 1, "A").replace("{", "{\"thzhang\":\"z1\",") + ","
                + ExamDetailActivityTest.subject("s2", 2, "B").replace("{", "{\"thzhang\":\"z1\",") + "]");
        ThlxActivity thlx = Robolectric.buildActivity(ThlxActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThlxActivity.class)
                .putExtra("courseId", 0).putExtra("title", "会计基础")).setup().get();
        final ExpandableListView chapters = (ExpandableListView) thlx.findViewById(R.id.thlx_elv);
        // Chapter rows appear only after the chapter data loads, so this waits for the first
        // child.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return chapters.getChildCount() > 0;
            }
        });
        assertEquals("第一章 总论", ((TextView) chapters.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The group's to-do-test icon starts the exam intent that is consumed below.
        chapters.getChildAt(0).findViewById(R.id.iv_group_to_do_test).performClick();

        final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(thlx).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        // The first option on both pages; the report then counts one of two as right and lists
        // only 题2 as wrong.
        ExamDetailActivityTest.tapOption(pager, 0, 0);
        exam.findViewById(R.id.exam_bt_next).performClick();
        shadowOf(getMainLooper()).idle();
        ExamDetailActivityTest.tapOption(pager, 1, 0);
        // Next on the last page ends the practice and starts the report.
        exam.findViewById(R.id.exam_bt_next).performClick();
        shadowOf(getMainLooper()).idle();

        ReportActivityForThlx report = Robolectric.buildActivity(ReportActivityForThlx.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        // This report shows 1 of 2 as a percentage, 50%, where the mock-exam report shows a score
        // with 分.
        assertEquals("50%", ((TextView) report.findViewById(R.id.tv_correct_rateq)).getText().toString());
        assertEquals("答对1/2题", ((TextView) report.findViewById(R.id.tv_answer_question)).getText().toString());
        report.findViewById(R.id.tv_error_analysis).performClick();
        shadowOf(getMainLooper()).idle();
        ReportjiexiActivityForThlx errors = Robolectric.buildActivity(ReportjiexiActivityForThlx.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView list = (ListView) errors.findViewById(R.id.reportjiexi_lv);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds the row directly, instead of reading a child of a
        // list that has not been laid out.
        assertEquals("题2", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_jiexi_title)).getText().toString());
    }
}
