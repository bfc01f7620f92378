/*
 * Checks that a paused live-playback row moves, after 全部开始, from the downloading screen to the
 * downloaded list of its course. The row is built with FileUtils.getDownloadLiveInfo and saved to
 * DownloadDBController before any screen opens. Each later screen is built from the Intent the
 * previous one started, and idleMainLooper runs its pending work before Screen looks for text.
 */
package com.draremex.yijian.cache.activity;

import android.app.Activity;
import android.content.Intent;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheLiveManageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void pausedPlaybackFinishesThroughGenseeAndShowsUnderItsCourse() throws Exception {
        Session.logIn(14);
        SpUtil.getInstance().setMonet(true);
        DownloadInfo live = FileUtils.getDownloadLiveInfo(RuntimeEnvironment.getApplication(), "", 901, "", 101,
                "初级会计职称 全科精讲班", 1401, "初级会计实务", 0, 14, "vod-2", "第二次直播 会计要素", 0);
        // PAUSE and 40 are set before the row is saved, so the downloading screen reads them and
        // shows "40%".
        live.status = DownloadStatus.PAUSE;
        live.percent = 40;
        // An empty file is created at the row's path before the row is stored and any screen reads
        // it.
        new File(live.path).createNewFile();
        DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(live);

        Activity manage = Robolectric.buildActivity(CacheLiveManageActivity.class).setup().get();
        idleMainLooper();
        // The label carries the count of unfinished rows, here the one paused row, so it reads
        // 正在缓存（1）.
        Screen.tap(manage, "正在缓存（1）");
        Intent next = shadowOf(manage).getNextStartedActivity();
        Activity downloading = Robolectric.buildActivity(CacheLiveDownloadingActivity.class, next).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(downloading, "40%"));
        Screen.tap(downloading, "全部开始");
        idleMainLooper();
        // After one idle pass the row has left the downloading list, which then shows its empty
        // text.
        assertNotNull(Screen.text(downloading, "暂无缓存"));

        // A new manage screen is built rather than reusing the first one, so its setup reads the
        // rows as they now stand.
        manage = Robolectric.buildActivity(CacheLiveManageActivity.class).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(manage, "直播回放1个"));
        // Tapping the course name starts the downloaded screen, which is built from that Intent.
        Screen.tap(manage, "初级会计职称 全科精讲班");
        Activity downloaded = Robolectric.buildActivity(CacheLiveDownloadedActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(downloaded, "第二次直播 会计要素"));
    }
}
