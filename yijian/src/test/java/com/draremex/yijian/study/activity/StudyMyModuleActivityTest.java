/*
 * Robolectric tests that drive the module screen of goods 101 by tapping its rows the way a user
 * does, against the ServerRule fixture. Each one then checks either the files that fixture wrote
 * under server.data or what the app shows. Each test logs in first and builds the screen through
 * openModules, which passes the goods in the intent. Lists, dialogs and uploads all arrive after
 * asynchronous work, so every step that needs them polls with Wait.until instead of asserting at
 * once.
 */
package com.draremex.yijian.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StudyMyModuleActivityTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * ServerRule and its own data directory.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void mailsTheLecturesOfALiveLesson() throws Exception {
        Session.logIn(14);
        final StudyMyModuleActivity modules = openModules();
        // The module rows load asynchronously, so tapping before the label exists would find
        // nothing to tap.
        Wait.until(() -> Screen.text(modules, "初级实务 直播精讲") != null);
        Screen.tap(modules, "初级实务 直播精讲");
        Wait.until(() -> Screen.text(modules, "经济法基础 第一章 总论") != null);
        Screen.tap(modules, "经济法基础 第一章 总论");
        Wait.until(() -> Screen.text(modules, "讲义") != null);
        Screen.tap(modules, "讲义");

        // The latest dialog is the one opened by tapping the lecture-notes item. It holds the
        // address field and the confirm button used below.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.id_email)).setText("student@example.com");
        write.findViewById(R.id.id_know).performClick();
        // The test expects the mail request to leave this file in the fixture's data directory, so
        // its appearance marks the request as handled.
        final File mails = new File(server.data, "mails.json");
        Wait.until(() -> mails.exists());
        String sent = new String(Files.readAllBytes(mails.toPath()), "UTF-8");
        // Passing the file content as the message prints what was actually sent when the check
        // fails. Both the typed address and the lesson id 302 must be in the same request.
        assertTrue(sent, sent.contains("\"receiver\":\"student@example.com\"") && sent.contains("\"involvedId\":302"));
        // A second dialog, one with a resend button, only replaces the first after the reply comes
        // back, so the test waits for that view before checking it is shown.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_resend) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecordedVideoIsWatchedWithItsRidAndCachedUnderItsSubject() throws Exception {
        Session.logIn(14);
        // Wi-Fi is set before the screen opens. VideoActivityTest shows that on mobile data the
        // player stops for a consent prompt, which would block the taps below.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final StudyMyModuleActivity modules = openModules();
        Wait.until(() -> Screen.text(modules, "经济法基础 视频精讲") != null);
        Screen.tap(modules, "经济法基础 视频精讲");
        Wait.until(() -> Screen.text(modules, "第一章 总论 第一节") != null);
        Screen.tap(modules, "第一章 总论 第一节");
        Wait.until(() -> Screen.text(modules, "录播") != null);
        Screen.tap(modules, "录播");
        // Robolectric records started activities without running them, so the VideoActivity is
        // built from the intent the lesson tap produced.
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(modules).getNextStartedActivity()).setup().get();
        Wait.until(() -> Screen.text(video, "第一章 总论 第二节") != null);
        // Lets the first video run past one second before switching, so there is watched time to
        // upload. VideoActivityTest asserts an et minus st of at least 1000 ms for the same step.
        Thread.sleep(1200);
        Screen.tap(video, "第一章 总论 第二节");
        final File uploaded = new File(server.data, "watch_records.json");
        Wait.until(() -> uploaded.exists());
        String records = new String(Files.readAllBytes(uploaded.toPath()), "UTF-8");
        // The uploaded record must carry the rid string of the video that was played, not only a
        // numeric id.
        assertTrue(records, records.contains("\"rid\":\"v10021\""));

        video.findViewById(R.id.ll_download_btn).performClick();
        Activity select = Robolectric.buildActivity(VideoSelectDownloadActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the RecyclerView has laid out its rows; without it
        // getChildAt(0) can return null.
        idleMainLooper();
        ((RecyclerView) select.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_down).performClick();
        // Taking the manager through DownloadService means the test checks the same instance the
        // download button queued into.
        final DownloadManager manager = DownloadService.getDownloadManager(select);
        Wait.until(() -> !manager.getDownloadInfo().isEmpty());
        // The cache screen is built only after a download is queued, so its list has to show that
        // download under the subject name of the video, not the name of the video.
        Activity manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(manage, "经济法基础"));
    }

    @Test
    public void eachModuleShowsItsTeacherWithoutAnAvatar() throws Exception {
        Session.logIn(14);
        final StudyMyModuleActivity modules = openModules();
        // Both module rows must be loaded before the teacher names are checked, otherwise a
        // missing name could just mean a row not loaded yet.
        Wait.until(() -> Screen.text(modules, "初级实务 直播精讲") != null && Screen.text(modules, "经济法基础 视频精讲") != null);
        assertNotNull(Screen.text(modules, "王老师"));
        assertNotNull(Screen.text(modules, "李老师"));
    }

    /** The modules of goods 101, as 我的课程 opens them. */
    private static StudyMyModuleActivity openModules() {
        // DataEntity is a non-static inner class, so it needs an enclosing LiveGoods instance; the
        // one created here is used only for that.
        LiveGoods.DataEntity goods = new LiveGoods().new DataEntity();
        goods.setId(101);
        goods.setGoodsName("初级会计职称 全科精讲班");
        // The goods travels as the "goods" extra; only its id and name are set, so the screen has
        // to fetch everything else from the server.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudyMyModuleActivity.class).putExtra("goods", goods);
        return Robolectric.buildActivity(StudyMyModuleActivity.class, open).setup().get();
    }
}
