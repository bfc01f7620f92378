/*
 * Robolectric test that takes a two-question pass from answering to its report and explanation
 * screens, plus helpers reused by the other activity tests. subject() writes the Subject JSON that
 * callers seed, and tapOption() picks an option on a chosen page. explanations() reads the titles
 * an explanation list shows. The pass is answered by tapping next after each option, and the
 * report is read once its rate text fills in.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityTest {

    /**
     * Builds one question for pass 5 of course 0, titled 题N with analyse 解析N, where N is order.
     * The string has only its outer "{", which callers replace to put extra keys first.
     */
    static String subject(String id, int order, String answer) {
        return "{\"objectId\":\"" + id + "\",\"passId\":5,\"courseId\":0,\"orderId\":" + order + ",\"status\":0,\"score\":1,\"type\":0,"
                + "\"title\":\"题" + order + "\",\"optionA\":\"甲\",\"optionB\":\"乙\",\"answer\":\"" + answer + "\",\"analyse\":\"解析" + order + "\"}";
    }

    @Test
    public void passAnsweredToItsReport() throws Exception {
        Cloud.seed("Subject", "[" + subject("s1", 1, "A") + "," + subject("s2", 2, "B") + "]");
        Cloud.seed("Pass", PassListActivityForNewTest.PASSES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("courseId", 0).putExtra("isPass", true).putExtra("passId", 5).putExtra("title", "第一关").putExtra("num", "1");
        final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        // Option 0 is tapped on both pages; the 50% below means one of the two seeded answers, A
        // and B, was matched.
        tapOption(pager, 0, 0);
        exam.findViewById(R.id.exam_bt_next).performClick();
        tapOption(pager, 1, 0);
        // Next on the last page starts the pass report instead of turning the page.
        exam.findViewById(R.id.exam_bt_next).performClick();
        Intent report = shadowOf(exam).getNextStartedActivity();
        assertEquals(PassReportActivity.class.getName(), report.getComponent().getClassName());
        final PassReportActivity pass = Robolectric.buildActivity(PassReportActivity.class, report).setup().get();
        final TextView rate = (TextView) pass.findViewById(R.id.tv_correctrate);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return rate.getText().length() > 0;
            }
        });
        assertEquals("50%", rate.getText().toString());
        assertEquals(View.VISIBLE, pass.findViewById(R.id.ll_chat).getVisibility());
        // The stored study report for pass 5, course 0 keeps the same rate as a number: 1 of 2
        // correct gives 50.
        assertEquals(50, RecordDBController.getInstance(pass).queryStudyReportById(5, 0).getRate());

        pass.findViewById(R.id.tv_error_analysis).performClick();
        shadowOf(getMainLooper()).idle();
        // The error explanations list only the missed question 题2, while the full list below gives
        // 题1 then 题2.
        assertEquals("题2", explanations(ExamErrorjiexiActivity.class, shadowOf(pass).getNextStartedActivity(), R.id.examerror_lv));
        pass.findViewById(R.id.tv_all_analysis).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("题1题2", explanations(ExamAlljiexiActivity.class, shadowOf(pass).getNextStartedActivity(), R.id.examall_jiexi_lv));
    }

    /** The question titles the explanation screen lists. */
    static String explanations(Class<? extends Activity> screen, Intent intent, int listId) throws Exception {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        final ListView list = (ListView) a.findViewById(listId);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        String titles = "";
        // Rows are built through the adapter with no recycled view, so every item counts, not only
        // those laid out. Titles are joined with no separator, as in 题1题2.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_jiexi_title)).getText();
        }
        return titles;
    }

    static void tapOption(ViewPager pager, int page, int option) {
        // Idling first lets the pager lay out its pages before they are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OptionView options = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            OptionView o = (OptionView) pager.getChildAt(i).findViewById(R.id.subject_optionview);
            // Pages are matched by their number label, page+1 followed by 、 (page 1 looks for 2、),
            // because a ViewPager's child order need not follow page order; the last match wins.
            if (((android.widget.TextView) pager.getChildAt(i).findViewById(R.id.subject_number)).getText().toString().equals((page + 1) + "、")) {
                options = o;
            }
        }
        options.getChildAt(option).performClick();
    }
}
