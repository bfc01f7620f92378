/*
 * Seeds two questions asked by user 1, one answered by a teacher and one still waiting. It then
 * checks that the Q&A centre lists them in separate tabs and counts the waiting one.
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QaCenterActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void myQuestionsAreSplitIntoAnsweredAndWaitingTabs() throws Exception {
        server.seed("qa", "[{\"qaId\":1,\"uid\":1,\"categoryId\":14,\"examQuestionId\":1,\"isAnswered\":1,"
                + "\"questionVo\":{\"questionContentArray\":[{\"type\":\"text\",\"content\":\"核算和监督是什么关系？\"}]},"
                + "\"answerVo\":{\"answerCreateByName\":\"王老师\",\"answerCreateByAvatar\":\"\",\"answerContentArray\":[{\"type\":\"text\",\"content\":\"核算是监督的基础。\"}]}},"
                + "{\"qaId\":2,\"uid\":1,\"categoryId\":14,\"examQuestionId\":2,\"isAnswered\":0,"
                + "\"questionVo\":{\"questionContentArray\":[{\"type\":\"text\",\"content\":\"货币为什么是主要计量单位？\"}]}}]");
        signIn();
        Activity center = Robolectric.buildActivity(QaCenterActivity.class).setup().get();
        // The answered list and the waiting count both load asynchronously, so the test waits for
        // the teacher's name and for a non-empty count.
        Wait.until(() -> text(center, "王老师") != null && ((TextView) center.findViewById(R.id.tv_no_response_count)).length() > 0);
        List<View> tabs = new ArrayList<>();
        // Tabs are taken in the fragment manager's order, and the assertions expect the answered
        // tab first and the waiting tab second.
        for (Fragment f : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) tabs.add(f.getView());

        // The question text is matched together with the eight leading spaces it is shown with.
        assertNotNull(find(tabs.get(0), "        核算和监督是什么关系？"));
        assertNull(find(tabs.get(0), "        货币为什么是主要计量单位？"));
        assertNotNull(find(tabs.get(1), "        货币为什么是主要计量单位？"));
        // The waiting question shows a placeholder in place of a teacher's reply.
        assertNotNull(find(tabs.get(1), "老师还没有回答这个问题"));
        // One seeded question has isAnswered 0, so the waiting count is 1.
        assertEquals("1", ((TextView) center.findViewById(R.id.tv_no_response_count)).getText().toString());
    }
}
