/*
 * Checks the question error form. Choosing a category, typing a detail and submitting writes one
 * NewQuestionsError row and finishes the screen with a success toast. A second screen opened
 * without a question id refuses to submit and writes nothing.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.EditText;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendQuestionsErrorActivityTest {

    @Test
    public void reportedErrorIsSavedAndAnUnknownQuestionIsRefused() throws Exception {
        // objectId is put as the int 12 and is expected back as the string "12" in subjectindexid.
        SendQuestionsErrorActivity send = Robolectric.buildActivity(SendQuestionsErrorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendQuestionsErrorActivity.class).putExtra("objectId", 12)).setup().get();
        send.findViewById(R.id.rb_answer_error).performClick();
        // Runs the handlers posted to the main looper so the choice is applied before the next
        // step.
        shadowOf(getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.et_detail)).setText("答案应为B");
        send.findViewById(R.id.btn_submit).performClick();
        shadowOf(getMainLooper()).idle();
        JSONObject saved = new JSONArray(Cloud.rows("NewQuestionsError")).getJSONObject(0);
        assertEquals("答案有误", saved.getString("ErrorTag"));
        assertEquals("12", saved.getString("subjectindexid"));
        assertEquals("答案应为B", saved.getString("ErrorDetail"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // Built with no intent, so there is no objectId to report against.
        SendQuestionsErrorActivity unknown = Robolectric.buildActivity(SendQuestionsErrorActivity.class).setup().get();
        unknown.findViewById(R.id.btn_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("未知错误，请稍等重试", ShadowToast.getTextOfLatestToast());
        // Still one row: the refused submit added nothing.
        assertEquals(1, new JSONArray(Cloud.rows("NewQuestionsError")).length());
    }
}
