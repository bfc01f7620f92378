/*
 * Robolectric tests of choosing a lesson to cache. Each test fakes a connected Wi-Fi network, logs
 * in through Session and opens VideoActivity for module 2001 against the ServerRule server. It
 * waits for a lesson title, taps the cache button and builds VideoSelectDownloadActivity from the
 * intent VideoActivity started. The first test checks that a row click queues that video as a
 * normal download. The second sizes the fake file system from the downloads already queued,
 * switches to audio mode and checks that the free-space label drops by the audio file's size.
 */
package com.draremex.yijian.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.video.bean.VideoSizeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectDownloadActivityTest {

    /**
     * JUnit only applies rules held in public fields, and this rule supplies the server both
     * activities load from.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void queuesTheChosenVideoOfTheModule() throws Exception {
        // Registers an active, connected Wi-Fi network on the shadow ConnectivityManager before
        // either activity is built.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Session.logIn(14);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("from", 1).putExtra("module_id", 2001).putExtra("subject_id", 1401);
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        // The list loads asynchronously, so the test blocks until this title is on screen before
        // tapping.
        Wait.until(() -> Screen.text(video, "名师微课 借贷记账法") != null);
        Screen.tap(video, "缓存");
        // Robolectric records the launch intent instead of starting the screen, so the test builds
        // the selection activity from it by hand.
        Intent select = shadowOf(video).getNextStartedActivity();
        final VideoSelectDownloadActivity cache = Robolectric.buildActivity(VideoSelectDownloadActivity.class, select).setup().get();
        // A count of 0 shows the download queue is empty, which lets get(0) below pick the entry
        // this click adds.
        assertNotNull(Screen.text(cache, "正在缓存文件(0)"));
        RecyclerView rows = (RecyclerView) cache.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is the second of the two rows; its download area is what queues that video.
        rows.getChildAt(1).findViewById(R.id.rl_down).performClick();
        assertNotNull(Screen.text(cache, "正在缓存文件(1)"));
        DownloadInfo queued = DownloadService.getDownloadManager(YiJianApplication.getInstance()).downloadEntryDatas.get(0);
        assertEquals(20012, queued.vid);
        assertEquals(DownloadType.NORMAL, queued.type);
    }

    @Test
    public void audioChoiceTakesTheAudioSizeFromTheFreeSpace() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Seeds exactly one video with an audio URL, so row 0 below is this video.
        server.seed("videos", "[{\"videoId\":20091,\"videoName\":\"名师微课 复式记账\",\"videoUrl\":\"http://media.cdn.example/files/lesson1.mp4\","
                + "\"audioUrl\":\"http://media.cdn.example/files/lesson1.mp3\",\"duration\":600,\"moduleId\":2001,\"canPlay\":true}]");
        Session.logIn(14);
        long queued = 0; // downloads queued earlier count against the free space too
        for (DownloadInfo d : DownloadService.getDownloadManager(YiJianApplication.getInstance()).getDb().queryDownloadInfosNeLive()) {
            queued += d.size;
        }
        // ShadowStatFs uses 4096-byte blocks; 11 extra blocks cover the 2503-byte audio even after
        // the division truncates. With nothing queued: 11 blocks, 45056 bytes, and the label must
        // read the formatted size of 42553 bytes.
        int blocks = (int) (queued / 4096) + 11;
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), blocks, blocks, blocks);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("from", 1).putExtra("module_id", 2001).putExtra("subject_id", 1401);
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(video, "名师微课 复式记账") != null);
        Screen.tap(video, "缓存");
        // The audio-mode extra is added before the activity is built, so it is already in the
        // intent when the activity is created.
        Intent select = shadowOf(video).getNextStartedActivity().putExtra("IS_AUDIO_MODE", true);
        final VideoSelectDownloadActivity cache = Robolectric.buildActivity(VideoSelectDownloadActivity.class, select).setup().get();
        // Waits until the size info for video 20091 is stored, so the click can use the 2503-byte
        // audio size.
        Wait.until(() -> YiJianApplication.getDb().queryById(20091, VideoSizeInfo.class) != null);
        ((RecyclerView) cache.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_down).performClick();
        // the free space shrinks by the row's audio file (2503 bytes; its video size is unknown)
        assertEquals("剩余" + StringUtils.formatFileSize(blocks * 4096L - queued - 2503) + "可用",
                ((TextView) cache.findViewById(R.id.tv_surplus)).getText().toString());
    }
}
