/*
 * Checks that a mistake reported from a question page reaches the server. The test opens a chapter
 * and taps the correction button on the current page. It then picks an error type, types a
 * description and submits. Finally it reads the server's exam_error_reports file and checks that
 * the report screen closes.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExamErrorCorrectionActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void reportedMistakeIsStoredByTheServer() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> text(detail, "核算与监督") != null);
        tap(page(detail), "纠错");
        Activity report = next(detail);
        tap(report, "答案有误");
        ((EditText) report.findViewById(R.id.et_desc)).setText("答案应为A");
        // The counter shows the typed length over the limit: the five characters of the
        // description give 5/365.
        assertEquals("5/365", ((TextView) report.findViewById(R.id.tv_character_count)).getText().toString());
        tap(report, "提交");
        File stored = new File(server.data, "exam_error_reports.json");
        // The file appears only once the server has stored the report, so the test waits for it.
        Wait.until(stored::exists);
        String row = new String(Files.readAllBytes(stored.toPath()), "UTF-8");
        // The chosen answer-error type is sent as Answer, together with user 1 and the first
        // question's id 1.
        assertTrue(row.contains("\"uid\":1,\"questionId\":1,\"errorType\":\"Answer\",\"errorDesc\":\"答案应为A\""));
        assertTrue(report.isFinishing());
    }
}
