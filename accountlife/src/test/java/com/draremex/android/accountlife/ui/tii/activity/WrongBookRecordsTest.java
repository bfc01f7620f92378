/*
 * Checks that answers given in a pass are stored as DoRecord rows and that the wrong-question book
 * groups them by chapter. Three questions of pass 5 in chapter c1 are seeded. The test answers the
 * first wrong and the second right through the exam pager and checks the stored record count. It
 * then opens the wrong book for course 0 and expects one chapter holding one question.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.view.OptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Answers given in a pass are kept in the local DB (DoRecord) and read back by the wrong-question book. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookRecordsTest {

    /**
     * Builds one question as JSON: ids s plus order, chapter c1, knowledge point k plus order,
     * pass 5, course 0, options A and B, and the given answer.
     */
    private static String subject(int order, String answer) {
        return "{\"objectId\":\"s" + order + "\",\"id\":\"s" + order + "\",\"chapterid\":\"c1\",\"chaptername\":\"第一章 总论\","
                + "\"konwledgePointid\":\"k" + order + "\",\"passId\":5,\"courseId\":0,\"orderId\":" + order + ",\"status\":0,"
                + "\"score\":1,\"type\":0,\"title\":\"题" + order + "\",\"optionA\":\"甲\",\"optionB\":\"乙\",\"answer\":\"" + answer + "\"}";
    }

    @Test
    public void wrongAnswerIsListedInTheWrongBook() throws Exception {
        // Answers A, A and B; the third question is never answered.
        Cloud.seed("Subject", "[" + subject(1, "A") + "," + subject(2, "A") + "," + subject(3, "B") + "]");
        ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExamDetailActivity.class).putExtra("courseId", 0).putExtra("isPass", true).putExtra("passId", 5).putExtra("num", "1")).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // The second option on question 1, whose answer is A, so this choice is wrong.
        choose(pager, "1、", 1);
        exam.findViewById(R.id.exam_bt_next).performClick();
        // The first option on question 2, whose answer is A, so this choice is right.
        choose(pager, "2、", 0);
        // Exactly one record is expected after the two answers.
        assertEquals(1, RecordDBController.getInstance(exam).countDoRecordByCourseIdAndPassId(5, 0));

        final WrongExamsListActivity book = Robolectric.buildActivity(WrongExamsListActivity.class,
                new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础")).setup().get();
        final ListView list = (ListView) book.findViewById(R.id.wrongexams_lv);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // One chapter row, c1, holding the one wrong question.
        assertEquals(1, list.getCount());
        assertEquals("第一章 总论", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_name)).getText().toString());
        assertEquals("共1题", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_subject)).getText().toString());
    }

    /**
     * Waits until the page carrying that number is attached, then clicks the option child at the
     * given index of its OptionView.
     */
    private static void choose(final ViewPager pager, final String number, int option) throws Exception {
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return page(pager, number) != null;
            }
        });
        ((OptionView) page(pager, number).findViewById(R.id.subject_optionview)).getChildAt(option).performClick();
    }

    /**
     * Pages are found by their number label, because ViewPager children need not be in page order;
     * only attached children are scanned, and null means the page is not created yet.
     */
    private static android.view.View page(ViewPager pager, String number) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView n = (TextView) pager.getChildAt(i).findViewById(R.id.subject_number);
            if (n != null && n.getText().toString().equals(number)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
