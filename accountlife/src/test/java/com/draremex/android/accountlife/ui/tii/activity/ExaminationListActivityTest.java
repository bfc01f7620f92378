/*
 * Robolectric tests of the mock paper list. The first seeds two papers in Cloud and a local
 * ExamReport scoring 80 for t1. It checks each row's score text and that tapping the taken paper
 * opens its report with the paper id. The second opens an untaken paper into the exam screen,
 * answers it and hands it in. It then checks the report's score and the saved ExamReport, and
 * starts the same paper again from the report.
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
import com.draremex.android.accountlife.domain.ExamReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExaminationListActivityTest {

    @Test
    public void mockPapersWithTheirScoresAndReport() throws Exception {
        Cloud.seed("TestPaper", "[{\"objectId\":\"t1\",\"courseId\":0,\"indexId\":1,\"name\":\"模拟卷一\",\"time\":90},"
                + "{\"objectId\":\"t2\",\"courseId\":0,\"indexId\":2,\"name\":\"模拟卷二\",\"time\":90}]");
        ExamReport report = new ExamReport();
        // The report is keyed by paper objectId, so it attaches only to t1's row; t2 has none and
        // shows 未考.
        report.setPaperobjectid("t1");
        report.setScore(80);
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdateExaminationReport(report);
        ExaminationListActivity papers = Robolectric.buildActivity(ExaminationListActivity.class,
                new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础")).setup().get();
        // listed() from KhzyActivityTest holds the test until rows are laid out.
        ListView list = KhzyActivityTest.listed(papers, R.id.examination_lv);
        assertEquals("模拟卷一", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_name)).getText().toString());
        assertEquals("得分:80", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_knowledge)).getText().toString());
        assertEquals("未考", ((TextView) list.getChildAt(1).findViewById(R.id.item_chapter_tv_knowledge)).getText().toString());
        // Tapping t1, which has a saved report, opens ReportActivityForFzmnk with paperid t1; the
        // next test shows an untaken paper opening the exam screen instead.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(papers).getNextStartedActivity();
        assertEquals(ReportActivityForFzmnk.class.getName(), open.getComponent().getClassName());
        assertEquals("t1", open.getStringExtra("paperid"));
    }

    /**
     * Builds a Subject on test paper t1 in the given chapter, worth 2 points and titled 题 plus its
     * id.
     */
    static String question(String id, String chapter, String answer) {
        return "{\"objectId\":\"" + id + "\",\"testPaperId\":{\"__type\":\"Pointer\",\"className\":\"TestPaper\",\"objectId\":\"t1\"},"
                + "\"chapterId\":{\"__type\":\"Pointer\",\"className\":\"Chapter\",\"objectId\":\"" + chapter + "\"},"
                + "\"courseId\":0,\"status\":0,\"score\":2,\"type\":0,\"title\":\"题" + id + "\",\"optionA\":\"甲\",\"optionB\":\"乙\",\"answer\":\"" + answer + "\"}";
    }

    @Test
    public void untakenPaperIsTakenAndScored() throws Exception {
        Cloud.seed("TestPaper", "[{\"objectId\":\"t1\",\"courseId\":0,\"indexId\":1,\"name\":\"模拟卷一\",\"time\":90}]");
        Cloud.seed("Chapter", "[{\"objectId\":\"ch1\",\"content\":\"第一章 总论\"},{\"objectId\":\"ch2\",\"content\":\"第二章 会计要素\"}]");
        Cloud.seed("Subject", "[" + question("s1", "ch2", "A") + "," + question("s2", "ch1", "B") + "]");
        ExaminationListActivity papers = Robolectric.buildActivity(ExaminationListActivity.class,
                new Intent().putExtra("selectCategory", 0)).setup().get();
        ListView list = KhzyActivityTest.listed(papers, R.id.examination_lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        // Option 0 is tapped on both questions; with answers A and B the report counts one right:
        // 1 × 2 points = 2分, and 答对1/2题.
        ExamDetailActivityTest.tapOption(pager, 0, 0);
        ExamDetailActivityTest.tapOption(pager, 1, 0);
        exam.findViewById(R.id.exam_bt_jiaojuan).performClick();
        final ReportActivityForFzmnk report = Robolectric.buildActivity(ReportActivityForFzmnk.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        assertEquals("2分", ((TextView) report.findViewById(R.id.tv_correct_rateq)).getText().toString());
        assertEquals("答对1/2题", ((TextView) report.findViewById(R.id.tv_answer_question)).getText().toString());
        // The test waits until an exam report for t1 is found in the database before reading its
        // score of 2.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return RecordDBController.getInstance(report).queryExamReportById("t1") != null;
            }
        });
        assertEquals(2, RecordDBController.getInstance(report).queryExamReportById("t1").getScore());
        // tv_next_practice starts the exam screen again, and the new pager loads the same two
        // questions.
        report.findViewById(R.id.tv_next_practice).performClick();
        ExamDetailActivity again = Robolectric.buildActivity(ExamDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        final ViewPager againPager = (ViewPager) again.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return againPager.getAdapter() != null;
            }
        });
        assertEquals(2, againPager.getAdapter().getCount());
    }
}
