/*
 * Follows a wrong answer from the wrong-question book through its review. answeredWrong stores one
 * question of chapter ch1 and a DoRecord marking answer A as wrong. The book lists the chapter,
 * and its row opens the exam pager with that one question. The explanation link opens
 * LookWrongActivity showing the user's answer, the right answer and the analysis. Removing the
 * question finishes the exam and leaves no records for course 0.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrongExamsListActivityTest {

    /** A question of chapter ch1 answered "A" (wrong: the answer is "B"), as a pass stores it. */
    static void answeredWrong(RecordDBController db) {
        // The question is written to the local database directly, with answer B and the analysis
        // text the review screen must show.
        Subject s = new Subject();
        s.setId("s1");
        s.setCourseId(0);
        s.setChapterid("ch1");
        s.setChaptername("第一章 总论");
        s.setKonwledgePointid("k1");
        s.put("title", "会计的基本职能是");
        s.put("optionA", "核算和监督");
        s.put("optionB", "预测和决策");
        s.put("answer", "B");
        s.put("analyse", "会计的基本职能是核算和监督");
        s.put("type", 0);
        db.newOrUpdateSubject(s);
        // The record repeats the question's chapter and knowledge point and sets both isRight
        // false and isErrors true.
        DoRecord r = new DoRecord();
        r.setSubjectobjectid("s1");
        r.setCourseId(0);
        r.setChapterid("ch1");
        r.setChaptername("第一章 总论");
        r.setKonwledgePointid("k1");
        r.setUserchoose("A");
        r.setIsRight(false);
        r.setIsErrors(true);
        db.newOrUpdateDoRecord(r);
    }

    @Test
    public void wrongAnswerInTheBookAndItsExplanation() throws Exception {
        // Everything comes from the local database; nothing is seeded in Cloud.
        answeredWrong(RecordDBController.getInstance(RuntimeEnvironment.getApplication()));
        WrongExamsListActivity book = Robolectric.buildActivity(WrongExamsListActivity.class,
                new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础")).setup().get();
        final ListView chapters = (ListView) book.findViewById(R.id.wrongexams_lv);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return chapters.getChildCount() > 0;
            }
        });
        assertEquals("第一章 总论", ((TextView) chapters.getChildAt(0).findViewById(R.id.item_chapter_tv_name)).getText().toString());
        // Clicking the chapter row starts the exam intent that is consumed below.
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);

        ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // The pager holds only s1, the one wrong question of the chapter.
        assertEquals(1, pager.getAdapter().getCount());
        // The qhktms view starts the explanation screen, whose intent is built just after.
        exam.findViewById(R.id.exam_detail_tv_qhktms).performClick();
        shadowOf(getMainLooper()).idle();

        LookWrongActivity look = Robolectric.buildActivity(LookWrongActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        final ListView rows = (ListView) look.findViewById(R.id.lookwrong_lv);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        // The row must show the user's answer A, the right answer B and the stored analysis.
        assertEquals("A", ((TextView) rows.getChildAt(0).findViewById(R.id.item_jiexi_useranswer)).getText().toString());
        assertEquals("B", ((TextView) rows.getChildAt(0).findViewById(R.id.item_jiexi_rigntanswer)).getText().toString());
        assertEquals("会计的基本职能是核算和监督", ((TextView) rows.getChildAt(0).findViewById(R.id.item_jiexi_wzjx)).getText().toString());

        // Runs pending main-thread work before the exam's remove button is clicked.
        shadowOf(getMainLooper()).idle();
        exam.findViewById(R.id.exam_bt_remove).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(exam.isFinishing());
        // queryDoRecords(0) for course 0 is empty, since remove deleted the only record.
        assertTrue(RecordDBController.getInstance(exam).queryDoRecords(0).isEmpty());
    }
}
