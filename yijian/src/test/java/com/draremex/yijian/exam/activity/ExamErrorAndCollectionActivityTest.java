/*
 * Drives the wrong-question and favourites book end to end under Robolectric, against a local
 * server whose tables are seeded as JSON and read back from files in server.data. Each test signs
 * in, reaches the book from the home screen or opens the practice screen directly, and then checks
 * both the screen text and what the server stored. The intent extra "type" tells the practice
 * screen its mode: 3 for practising a section's wrong questions, 7 for yesterday's wrong questions
 * and 4 for browsing favourites.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.exam.fragment.ExamCollectionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamErrorAndCollectionActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the question text from the page that page(...) returns for a practice screen.
     */
    private static String question(Activity detail) {
        return ((TextView) page(detail).findViewById(R.id.tv_exam_question_name)).getText().toString();
    }

    @Test
    public void wrongAnswerIsListedAndPractisedAgain() throws Exception {
        // The date is set to yesterday so the seeded mistake is counted in the book's yesterday
        // line asserted below.
        server.seed("errors", "[{\"uid\":1,\"examQuestionId\":4,\"subjectId\":1401,\"date\":\"" + LocalDate.now().minusDays(1) + "\"}]");
        signIn();
        Activity home = home();
        tap(home, "错题收藏");
        Activity book = next(home);
        // The category list arrives from the server, so the test waits for the first category
        // before asserting.
        Wait.until(() -> text(book, "资产") != null);
        assertNotNull(text(book, "昨日错题 1 道"));
        tap(book, "资产");
        tap(book, "货币资金");
        Activity again = next(book);
        // Mode 3 is the wrong-question practice of the tapped section.
        assertEquals(3, again.getIntent().getIntExtra("type", 0));
        assertEquals("企业现金清查中，发现现金短缺，无法查明原因的，经批准后应计入（ ）。", question(again));
        answer(again, "管理费用");
        again.findViewById(R.id.iv_center_button).performClick();
        Activity sheet = next(again);
        tap(sheet, "交卷");
        // The report opens only after the hand-in has reached the server and the answer sheet has
        // started its next activity, so the test waits for that start.
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Activity report = next(sheet);
        assertEquals("100.0%", ((TextView) report.findViewById(R.id.tv_header_right_rate)).getText().toString());
        String records = new String(Files.readAllBytes(new File(server.data, "exam_records.json").toPath()), "UTF-8");
        // Answer B with status 1 marks the stored answer as right, which matches the 100.0% rate
        // above.
        assertTrue(records.contains("\"type\":3") && records.contains("{\"examQuestionId\":4,\"materialId\":0,\"answer\":\"B\",\"status\":1}"));

        // The book activity is still alive under the report, so the same instance is tapped again.
        tap(book, "昨日错题 1 道");
        Activity yesterday = next(book);
        assertEquals(7, yesterday.getIntent().getIntExtra("type", 0));
        assertEquals("企业现金清查中，发现现金短缺，无法查明原因的，经批准后应计入（ ）。", question(yesterday));
    }

    @Test
    public void favouriteIsListedAndBrowsedWithItsAnalysis() throws Exception {
        server.seed("favorites", "[{\"uid\":1,\"examQuestionId\":3,\"materialId\":0}]");
        server.seed("errors", "[]");
        signIn();
        Activity home = home();
        tap(home, "错题收藏");
        Activity book = next(home);
        tap(book, "收藏夹");
        Wait.until(() -> text(book, "会计概述") != null);
        View favourites = null;
        // Picks out the favourites tab's own view so the taps below land in that list; favourites
        // stays null if no ExamCollectionFragment is attached.
        for (Fragment f : ((FragmentActivity) book).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamCollectionFragment) favourites = f.getView();
        }
        tap(favourites, "会计概述");
        tap(favourites, "浏览");
        Activity browse = next(book);
        assertEquals(4, browse.getIntent().getIntExtra("type", 0));
        assertEquals("会计基本假设包括（ ）。", question(browse));
        assertEquals("会计基本假设包括会计主体、持续经营、会计分期和货币计量；权责发生制是会计基础。",
                ((TextView) page(browse).findViewById(R.id.tv_analyze)).getText().toString());
    }

    @Test
    public void deletingTheLastWrongQuestionClosesThePracticeAndEmptiesTheBook() throws Exception {
        // No date is seeded here because this test needs only the one mistake and not the
        // yesterday count.
        server.seed("errors", "[{\"uid\":1,\"examQuestionId\":4,\"subjectId\":1401}]");
        signIn();
        // Opens the section's practice directly in mode 3 instead of walking there from the home
        // screen.
        Activity again = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140121, "货币资金", 3)).setup().get();
        Wait.until(() -> text(again, "管理费用") != null);
        again.findViewById(R.id.iv_error_delete).performClick();
        settle(2);
        // The delete button asks for confirmation in a dialog, and only its confirm button
        // performs the delete.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Wait.until(again::isFinishing);
        assertTrue(again.isFinishing());
        // Once the only row is deleted, the server writes its errors table as an empty JSON array.
        assertEquals("[\n]\n", new String(Files.readAllBytes(new File(server.data, "errors.json").toPath()), "UTF-8"));
    }
}
