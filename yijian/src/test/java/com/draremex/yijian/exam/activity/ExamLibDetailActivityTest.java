/*
 * Exercises the chapter practice screen: answering, handing in through the answer sheet, and the
 * report and statistics that flow back to the home screen. It also covers the timer, favourites,
 * font size, night skin and multiple-choice judging. Chapters are opened either from the home tree
 * or directly through chapter(...). Results are checked on screen and in the JSON tables the local
 * server writes into server.data. In the seeded chapter, the right option for the first question
 * is the one labelled 核算与监督 and for the second it is 货币.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamLibDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns a server table's contents, or an empty string when its file has not been written
     * yet, so tests can assert that nothing was saved.
     */
    private String table(String name) throws Exception {
        File f = new File(server.data, name + ".json");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    @Test
    public void chapterAnsweredAndHandedInShowsTheReportAndTheStatistics() throws Exception {
        signIn();
        Activity home = home();
        tap(home, "会计概述");
        tap(home, "会计的概念与目标");
        Activity detail = next(home);
        assertEquals("会计的基本职能是（ ）。", ((TextView) page(detail).findViewById(R.id.tv_exam_question_name)).getText().toString());

        // One right answer and then one wrong one; answering the first question right moves on to
        // the second.
        answer(detail, "核算与监督");
        answer(detail, "实物量度");
        // A wrong answer shows the analysis and the wrong-answer record straight away.
        assertEquals("会计以货币为主要计量单位。", ((TextView) page(detail).findViewById(R.id.tv_analyze)).getText().toString());
        assertEquals("回答错误", ((TextView) page(detail).findViewById(R.id.tv_record)).getText().toString());

        detail.findViewById(R.id.iv_center_button).performClick();
        Activity sheet = next(detail);
        tap(sheet, "交卷");
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Activity report = next(sheet);
        // One right out of two gives 1, 共2道 and 1 / 2 = 50.0%.
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_header_right_num)).getText().toString());
        assertEquals("共2道", ((TextView) report.findViewById(R.id.tv_dao_or_fen)).getText().toString());
        assertEquals("50.0%", ((TextView) report.findViewById(R.id.tv_header_right_rate)).getText().toString());
        // The wrong second answer is stored as option A with status 2, and its question 2 is added
        // to the errors table.
        assertTrue(table("exam_records").contains("\"answer\":\"A\",\"status\":2"));
        assertTrue(table("errors").contains("\"examQuestionId\":2"));

        // The home header updates only after the server round trip, so the test waits for the rate
        // of 50 before it checks the wrong count of 1.
        Wait.until(() -> "50".equals(((TextView) home.findViewById(R.id.tv_header_rate)).getText().toString()));
        assertEquals("50", ((TextView) home.findViewById(R.id.tv_header_rate)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_false_num)).getText().toString());

        tap(report, "错题解析");
        Intent review = shadowOf(report).peekNextStartedActivity();
        // browse_mode 1 opens only the report's wrong questions, so the reviewed set holds the
        // single wrong question, shown as /1.
        assertEquals(1, review.getIntExtra("browse_mode", 0));
        Activity wrong = next(report);
        assertEquals("/1", ((TextView) page(wrong).findViewById(R.id.tv_exam_total)).getText().toString());
        assertEquals("会计的主要计量单位是（ ）。", ((TextView) page(wrong).findViewById(R.id.tv_exam_question_name)).getText().toString());
    }

    @Test
    public void unansweredQuestionsAreHandedInOnlyAfterConfirming() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> page(detail) != null && text(detail, "核算与监督") != null);
        answer(detail, "核算与监督");
        detail.findViewById(R.id.iv_center_button).performClick();
        Activity sheet = next(detail);
        tap(sheet, "交卷");
        // Handing in with an unanswered question must save nothing until the confirm dialog is
        // accepted.
        assertEquals("", table("exam_records"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");
        Wait.until(() -> table("exam_records").contains("recordId"));
        // The unanswered question still counts in the total, which gives one right out of two.
        assertTrue(table("exam_records").contains("\"rightCount\":1,\"totalCount\":2"));
    }

    @Test
    public void answeringTheLastQuestionRightOpensTheAnswerSheet() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> page(detail) != null && text(detail, "核算与监督") != null);
        answer(detail, "核算与监督");
        // A right answer moves straight on to the next question.
        assertEquals("会计的主要计量单位是（ ）。", ((TextView) page(detail).findViewById(R.id.tv_exam_question_name)).getText().toString());
        answer(detail, "货币");
        // Answering the last question right needs no tap on the centre button, because the answer
        // sheet is started by itself.
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(AnswerSheetForLibActivity.class.getName(), sheet.getComponent().getClassName());
    }

    @Test
    public void timerFavouriteFontSizeAndNightSkin() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> text(detail, "核算与监督") != null);
        // Lets the clock tick; the shown time must then be between one and nine seconds.
        settle(12);
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().matches("00:00:0[1-9]"));

        detail.findViewById(R.id.iv_collection).performClick();
        // Tapping the star stores the current question, id 1, as a favourite for user 1 and swaps
        // the icon to the filled drawable.
        Wait.until(() -> table("favorites").contains("\"examQuestionId\":1"));
        assertTrue(table("favorites").contains("\"uid\":1,\"examQuestionId\":1"));
        assertEquals(R.drawable.exam_detail_titlebar_collectioned_btn_bg,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.iv_right_button).performClick();
        // The right button opens a popup menu, and the font and skin options are tapped inside its
        // content view.
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu, "大字号");
        assertEquals("large", SpUtil.getInstance().getFontSize());
        tap(menu, "夜间模式");
        // Switching the skin needs a few loop passes before the preference reads as non-default.
        settle(3);
        assertFalse(SpUtil.getInstance().isDefaultSkin());
    }

    @Test
    public void multipleChoiceIsJudgedOnRequestAndNeedsEveryRightOption() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140112, "会计基本假设", 0)).setup().get();
        Wait.until(() -> text(detail, "会计主体") != null);
        answer(detail, "会计主体");
        answer(detail, "持续经营");
        // Picking options on a multiple-choice question does not judge it; the analysis stays
        // hidden until 查看解析 is tapped.
        assertFalse(page(detail).findViewById(R.id.ll_analyze_box).isShown());
        tap(page(detail), "查看解析");
        assertEquals("回答错误", ((TextView) page(detail).findViewById(R.id.tv_record)).getText().toString());
        // Two picks cannot cover the three right options A, B and C, so the answer is judged
        // wrong.
        assertEquals("正确答案 ABC", ((TextView) page(detail).findViewById(R.id.tv_right_result)).getText().toString());
    }
}
