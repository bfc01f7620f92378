/*
 * Walks from a chapter's answering screen into its question zone and then to asking a question. It
 * checks that a question whose payment fails is not sent. The result is read from the toast and
 * from the rule's copies of the orders and qa tables, which the server writes. Each screen is
 * opened with ExamFlow.next from the Intent the previous one started.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.widget.EditText;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads a table as the server left it in the rule's temporary copy.
     */
    private String table(String name) throws Exception {
        return new String(Files.readAllBytes(new File(server.data, name + ".json").toPath()), "UTF-8");
    }

    @Test
    public void questionZoneListsAnswersAndAnUnpaidQuestionIsNotSent() throws Exception {
        signIn();
        Activity detail = Robolectric.buildActivity(ExamLibDetailActivity.class,
                chapter(RuntimeEnvironment.getApplication(), 140111, "会计的概念与目标", 0)).setup().get();
        Wait.until(() -> text(detail, "核算与监督") != null);
        // Answering lets the pager settle, which shows the question's Q&A entry used next.
        answer(detail, "评价与分析");
        tap(page(detail), "查看全部问答（1）");
        Activity zone = next(detail);
        Wait.until(() -> text(zone, "王老师") != null);
        assertNotNull(text(zone, "核算是监督的基础，监督是核算的保障。"));

        tap(zone, "我要提问");
        Activity ask = next(zone);
        Wait.until(() -> ask.findViewById(R.id.tv_commit_question).isShown());
        ((EditText) ask.findViewById(R.id.et_discribe_question)).setText("为什么核算是监督的基础？");
        ask.findViewById(R.id.tv_commit_question).performClick();
        // The payment choice is in a dialog, so the tap searches that dialog's own window rather
        // than the activity's.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付");
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A substring match on the stored JSON, so it depends on payType coming straight before
        // payStatus with no spaces; 0 is the status the failed payment leaves.
        assertTrue(table("orders").contains("\"payType\":\"alipay\",\"payStatus\":0"));
        assertFalse(table("qa").contains("为什么核算是监督的基础"));
        // The asking screen stays open after the failed payment.
        assertFalse(ask.isFinishing());
    }
}
