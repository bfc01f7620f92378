/*
 * Checks the mock-exam report screen, which is built wholly from intent extras. It shows the score
 * and the right count, saves an exam report under the paper id in the local database, and draws
 * its arc by the score.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityForFzmnkTest {

    @Test
    public void mockExamReportIsShownAndKept() throws Exception {
        // isfirst is true, and paperid and testpaperid are both t1, so the lookup by t1 below
        // matches whichever of the two the screen saves under.
        final ReportActivityForFzmnk report = Robolectric.buildActivity(ReportActivityForFzmnk.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivityForFzmnk.class).putExtra("isfirst", true)
                        .putExtra("paperid", "t1").putExtra("testpaperid", "t1").putExtra("title", "模拟卷一").putExtra("courseId", 0)
                        .putExtra("score", 80).putExtra("rate", 80).putExtra("allnum", 10).putExtra("rightnum", 8)).setup().get();
        // Score 80 is shown with the 分 suffix, and 8 right of 10 as 答对8/10题.
        assertEquals("80分", ((TextView) report.findViewById(R.id.tv_correct_rateq)).getText().toString());
        assertEquals("答对8/10题", ((TextView) report.findViewById(R.id.tv_answer_question)).getText().toString());
        // Polls until the report row exists rather than assuming setup has already written it.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return RecordDBController.getInstance(report).queryExamReportById("t1") != null;
            }
        });
        assertEquals(80, RecordDBController.getInstance(report).queryExamReportById("t1").getScore());
    }

    /** A perfect mock-exam paper fills the whole 270-degree report arc. */
    @Test
    public void perfectMockExamFillsWholeArc() {
        // Full score: 100 points, with all 10 of 10 answered right.
        ReportActivityForFzmnk report = Robolectric.buildActivity(ReportActivityForFzmnk.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivityForFzmnk.class).putExtra("isfirst", true)
                        .putExtra("paperid", "t2").putExtra("testpaperid", "t2").putExtra("title", "模拟卷二").putExtra("courseId", 0)
                        .putExtra("score", 100).putExtra("rate", 100).putExtra("allnum", 10).putExtra("rightnum", 10)).setup().get();
        assertEquals("100分", ((TextView) report.findViewById(R.id.tv_correct_rateq)).getText().toString());
        // radian is read by reflection from the custom report view; at full marks it must be the
        // whole 270-degree arc.
        assertEquals(270, (int) ReflectionHelpers.getField(report.findViewById(R.id.customreportview), "radian"));
    }
}
