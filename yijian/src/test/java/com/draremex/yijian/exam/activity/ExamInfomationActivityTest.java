/*
 * Opens the task screen for the signed-in user and checks its title, running status and a
 * participant; the wait on the title is needed because the content arrives asynchronously.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;

import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ExamInfomationActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void taskOfTheCategoryShowsItsProgressAndParticipants() throws Exception {
        signIn();
        Activity task = Robolectric.buildActivity(ExamInfomationActivity.class).setup().get();
        Wait.until(() -> text(task, "初级会计 21天打卡") != null);
        assertNotNull(text(task, "初级会计 21天打卡"));
        assertNotNull(text(task, "活动进行中，邀请好友一起完成"));
        assertNotNull(text(task, "学员1234"));
    }
}
