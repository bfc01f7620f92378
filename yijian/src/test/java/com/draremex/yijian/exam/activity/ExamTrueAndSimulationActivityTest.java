/*
 * Walks a past paper from the paper list through answering, handing in and the score report. It
 * then checks that the paper list and the paper history show the stored result. The paper opens in
 * mode 1, where answers get no instant analysis. The server's paper_records file is read back to
 * confirm what was saved.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTrueAndSimulationActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void handedInPaperIsScoredAndListedInItsRecords() throws Exception {
        signIn();
        Activity home = home();
        tap(home, "真题模考");
        Activity papers = next(home);
        // The list counts as ready once a paper shows its not-started state.
        Wait.until(() -> text(papers, "未开始") != null);
        tap(papers, "2017年初级会计实务真题");
        Activity paper = next(papers);
        assertEquals(1, paper.getIntent().getIntExtra("type", 0));
        answer(paper, "核算与监督");
        // In paper mode the analysis box stays hidden after an answer.
        assertEquals(android.view.View.GONE, page(paper).findViewById(R.id.ll_analyze_box).getVisibility());
        answer(paper, "时间");
        paper.findViewById(R.id.iv_center_button).performClick();
        Activity sheet = next(paper);
        tap(sheet, "交卷");
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Activity report = next(sheet);
        // With one of the two answers right, the score is 2.0 and the rate is 50.0%.
        assertEquals("2.0", ((TextView) report.findViewById(R.id.tv_header_right_num)).getText().toString());
        assertEquals("50.0%", ((TextView) report.findViewById(R.id.tv_header_right_rate)).getText().toString());
        String saved = new String(Files.readAllBytes(new File(server.data, "paper_records.json").toPath()), "UTF-8");
        // Paper 9001 is stored with status 4, the handed-in state that the list shows next.
        assertTrue(saved.contains("\"paperId\":9001") && saved.contains("\"status\":4"));

        // The paper list under the report refreshes by itself to show the handed-in score.
        Wait.until(() -> text(papers, "已交卷 · 2.0分") != null);
        assertNotNull(text(papers, "已交卷 · 2.0分"));
        tap(papers, "真题练习历史");
        Activity records = next(papers);
        Wait.until(() -> text(records, "2017年初级会计实务真题") != null);
        // The saved report is loaded from the server, so the test waits for its score.
        tap(records, "查看报告");
        Activity savedReport = next(records);
        Wait.until(() -> "2.0".equals(((TextView) savedReport.findViewById(R.id.tv_header_right_num)).getText().toString()));
        assertEquals("2.0", ((TextView) savedReport.findViewById(R.id.tv_header_right_num)).getText().toString());
    }
}
