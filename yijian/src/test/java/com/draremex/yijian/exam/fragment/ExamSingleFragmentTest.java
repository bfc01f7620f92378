/*
 * Tests the question bank home page: the last-practice card, the sync header, the daily-question
 * and intelligent-practice entries, the signed-out prompt and the chapter tree shown offline. Some
 * state is prepared on the device, as a last-practice row saved to the app database plus login and
 * subject preferences. Other state is seeded on the server. Each test then opens the home screen
 * and follows taps into the next activity.
 */
package com.draremex.yijian.exam.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamSingleFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds a chapter tree node with its id, name and question count, and adds the children in
     * the given order.
     */
    private static ExamTreeData node(int id, String name, int count, ExamTreeData... children) {
        ExamTreeData d = new ExamTreeData();
        d.id = id;
        d.name = name;
        d.examCount = count;
        for (ExamTreeData c : children) d.children.add(c);
        return d;
    }

    private static String question(Activity detail) {
        return ((TextView) page(detail).findViewById(R.id.tv_exam_question_name)).getText().toString();
    }

    @Test
    public void lastPracticeCardGoesOnToTheNextSection() throws Exception {
        signIn();
        // A last practice in section 140111 of category 14 and subject 1401, entered from the
        // question bank.
        ExamLastPractice last = new ExamLastPractice();
        last.uid = 1;
        last.categoryId = 14;
        last.subjectId = 1401;
        last.outlineId = 140111;
        last.outlineName = "会计的概念与目标";
        last.examEnterType = "exam_lib_enter";
        last.doneType = 1;
        last.examTreeDataList = new ArrayList<>();
        // Chapter 140110 holds sections 140111 and 140112 in that order, which makes 140112 the
        // next section after the one last practised.
        last.examTreeDataList.add(node(140110, "会计概述", 3, node(140111, "会计的概念与目标", 2), node(140112, "会计基本假设", 1)));
        last.genId();
        YiJianApplication.getDb().save(last);

        Activity home = home();
        assertNotNull(text(home, "第一章会计的概念与目标"));
        // The card offers the section that follows the last practised one.
        tap(home, "继续下一节");
        Activity detail = next(home);
        assertEquals(140112, detail.getIntent().getIntExtra("outline_id", 0));
        assertEquals("会计基本假设包括（ ）。", question(detail));
    }

    @Test
    public void oldRecordsAreSynchronizedFromTheHeader() throws Exception {
        // The server marks this user's records as needing a sync, which makes the header show its
        // sync action.
        server.seed("exam_sync", "[{\"uid\":1,\"categoryId\":14,\"needSynchronize\":true}]");
        signIn();
        Activity home = home();
        Wait.until(() -> text(home, "同步") != null);
        tap(home, "同步");
        Wait.until(() -> text(home, "同步完成") != null);
        assertNotNull(text(home, "同步完成"));
        String sync = new String(Files.readAllBytes(new File(server.data, "exam_sync.json").toPath()), "UTF-8");
        // After the sync, the server's flag is cleared.
        assertTrue(sync.contains("\"needSynchronize\":false"));
    }

    @Test
    public void dailyQuestionAndIntelligentPractice() throws Exception {
        signIn();
        Activity home = home();
        tap(home, "每日一题");
        Activity day = next(home);
        // Mode 6 is the daily question; mode 5 below is intelligent practice, whose total reads
        // /4.
        assertEquals(6, day.getIntent().getIntExtra("type", 0));
        assertEquals("会计的主要计量单位是（ ）。", question(day));
        answer(day, "货币");
        assertEquals("回答正确", ((TextView) page(day).findViewById(R.id.tv_record)).getText().toString());

        tap(home, "智能练习");
        Activity smart = next(home);
        assertEquals(5, smart.getIntent().getIntExtra("type", 0));
        assertEquals("/4", ((TextView) page(smart).findViewById(R.id.tv_exam_total)).getText().toString());
    }

    @Test
    public void signedOutUserIsAskedToLogIn() throws Exception {
        // Marks the user as signed out and only picks category 14 instead of signing in.
        SpUtil.getInstance().setLogin(false);
        choose14();
        Activity home = home();
        // When signed out, the card invites the user to start chapter one, and the error book
        // sends the user to the login screen.
        assertNotNull(text(home, "开始做第一章"));
        tap(home, "错题收藏");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void chapterTreeKeptOnTheDeviceShowsWithoutNetwork() throws Exception {
        signIn();
        home();
        // The first home() loads the tree while online; the network is then removed, and a fresh
        // home screen must show the tree from the device.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = org.robolectric.Robolectric.buildActivity(com.draremex.yijian.generalpart.home.HomeActivity.class).setup().get();
        settle(5);
        assertNotNull(text(offline, "会计概述"));
        assertNotNull(text(offline, "资产"));
    }
}
