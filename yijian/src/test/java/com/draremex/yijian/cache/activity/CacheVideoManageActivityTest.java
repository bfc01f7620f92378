/*
 * Drives a download end to end. The test queues one lesson from the select screen and waits for
 * DownloadService's manager to hold it. It then walks manage screen → subject → downloaded list →
 * VideoActivity, and compares the saved file with the one the rule's server serves. The
 * DownloadInfo passed to VideoActivity is what locates the saved file.
 */
package com.draremex.yijian.cache.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;
import com.draremex.yijian.video.bean.VideoListInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheVideoManageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void queuedVideoDownloadsAndShowsInDownloadedList() throws Exception {
        Session.logIn(14);
        SpUtil.getInstance().setMonet(true);
        // A single video whose URL points at this test's server through ApiService.getBaseUrl().
        VideoListInfo.DataEntity video = new VideoListInfo.DataEntity();
        video.videoId = 501;
        video.videoName = "第一讲 总论";
        video.moduleId = 31;
        video.videoUrl = ApiService.getBaseUrl() + "files/lesson1.mp4";
        ArrayList<VideoListInfo.DataEntity> videos = new ArrayList<>(Arrays.asList(video));
        // The extras carry the list of videos and the subject and module the select screen starts
        // with; 1401 and 31 match the category-14 subject used elsewhere.
        Activity select = Robolectric.buildActivity(VideoSelectDownloadActivity.class, new Intent()
                .putParcelableArrayListExtra("video_list", videos).putExtra("subject_id", 1401)
                .putExtra("subject_name", "初级会计实务").putExtra("module_id", 31)).setup().get();
        idleMainLooper();
        ((RecyclerView) select.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_down).performClick();
        final DownloadManager manager = DownloadService.getDownloadManager(select);
        // Waits, at most about 5 s, until the manager holds at least one entry; getDownloadManager
        // is called with the select activity as context.
        Wait.until(() -> !manager.getDownloadInfo().isEmpty());

        Activity manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        // Screen.text matches the whole text exactly, two spaces included, so this label must read
        // one video and zero audio.
        assertNotNull(Screen.text(manage, "视频1个  音频0个"));
        Screen.tap(manage, "初级会计实务");
        Activity downloaded = Robolectric.buildActivity(CacheVideoDownloadedActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idleMainLooper();
        Screen.tap(downloaded, "第一讲 总论");
        Intent play = shadowOf(downloaded).getNextStartedActivity();
        // Tapping a finished row outside edit mode starts VideoActivity.
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());

        byte[] served = Files.readAllBytes(new File(server.data, "files/lesson1.mp4").toPath());
        // The started Intent carries the DownloadInfo as a Serializable under download_info; its
        // path is where the file was saved.
        byte[] saved = Files.readAllBytes(new File(((DownloadInfo) play.getSerializableExtra("download_info")).path).toPath());
        assertEquals(served.length, saved.length);
        // Same check as the resume test: lengths equal and bytes from 3000 to the end identical.
        assertArrayEquals(Arrays.copyOfRange(served, 3000, served.length), Arrays.copyOfRange(saved, 3000, saved.length));
    }
}
