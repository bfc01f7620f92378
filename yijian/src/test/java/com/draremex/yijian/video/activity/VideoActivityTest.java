/*
 * Robolectric tests for VideoActivity's free videos: playing, local watch records, upload of watch
 * time, resuming, the mobile-data prompt and watching on a PC. Every test starts on Wi-Fi from
 * onWifi; most open module 2001 through openFreeModule the way the free-video list does. Results
 * are checked in the local database through record, in the file the server fixture wrote, or in
 * the player's state. One test instead counts RxJava io threads to check that repeated uploads
 * reuse them.
 */
package com.draremex.yijian.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.draremex.yijian.video.bean.VideoRecord;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Runs before each test so the player sees Wi-Fi; the mobile-data test replaces this network
     * after it runs.
     */
    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the free videos from the study tab's list and taps the module, as a user does. */
    private VideoActivity openFreeModule() throws Exception {
        Session.logIn(14);
        // The stored category is what the list and the uploads use; the upload test expects
        // categoryId 14 in each row.
        SpUtil.getInstance().setCategoryChildId(14);
        final StudyFreeVideoActivity list = Robolectric.buildActivity(StudyFreeVideoActivity.class).setup().get();
        Wait.until(() -> Screen.text(list, "名师微课") != null);
        Screen.tap(list, "名师微课");
        Intent open = shadowOf(list).getNextStartedActivity();
        // The module row must open the player with module id 2001 as an int extra.
        assertEquals(2001, open.getIntExtra("module_id", 0));
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(video, "名师微课 借贷记账法") != null);
        return video;
    }

    private static VideoRecord record(int videoId) {
        // Reads the locally saved record for one video id, or null if none has been saved yet.
        return YiJianApplication.getDb().queryById(videoId, VideoRecord.class);
    }

    @Test
    public void playsTheModulesSecondVideoAndSavesItsRecord() throws Exception {
        VideoActivity video = openFreeModule();
        assertNotNull(Screen.text(video, "名师微课 会计要素"));
        Screen.tap(video, "名师微课 借贷记账法");
        // The record is saved asynchronously after the switch, so the test polls until it exists.
        Wait.until(() -> record(20012) != null);
        VideoRecord saved = record(20012);
        assertEquals(20012, saved.videoId);
        assertTrue(saved.duration >= 1);
    }

    @Test
    public void watchTimeIsRecordedAndUploaded() throws Exception {
        VideoActivity video = openFreeModule();
        // The first video, 20011, plays for over a second before the switch, which the et minus st
        // check below needs.
        Thread.sleep(1200);
        Screen.tap(video, "名师微课 借贷记账法");
        final File uploaded = new File(server.data, "watch_records.json");
        Wait.until(() -> uploaded.exists());
        JsonObject row = null;
        for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(uploaded.toPath()), "UTF-8")).getAsJsonArray()) {
            // Picks the row for video 20011; if there are several, the last match in the array
            // wins.
            if (e.getAsJsonObject().get("mediaId").getAsInt() == 20011) row = e.getAsJsonObject();
        }
        assertEquals(1, row.get("uid").getAsInt());
        assertEquals(14, row.get("categoryId").getAsInt());
        // Rows for these free videos are expected to carry mediaType 2, with uid 1 after this
        // login.
        assertEquals(2, row.get("mediaType").getAsInt());
        assertTrue(row.get("et").getAsLong() - row.get("st").getAsLong() >= 1000);
    }

    private static List<Thread> ioThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Matches threads by the name prefix RxJava gives its io scheduler's workers.
            if (t.getName().startsWith("RxIoScheduler-")) threads.add(t);
        }
        return threads;
    }

    @Test
    public void eachWatchRecordUploadGivesItsThreadBack() throws Exception {
        int before = ioThreads().size();
        for (int i = 0; i < 10; i++) {
            SyncWatchRecord.Companion.uploadRecord(RuntimeEnvironment.getApplication());
            // Each round waits until no io thread is still running, so the next upload can reuse
            // an idle worker.
            Wait.until(() -> ioThreads().stream().noneMatch(t -> t.getState() == Thread.State.RUNNABLE));
        }
        // Ten uploads must add fewer than five threads, which fails if each upload keeps its own
        // thread.
        assertTrue(ioThreads().size() < before + 5);
    }

    @Test
    public void resumesWhereTheLastWatchEnded() throws Exception {
        Session.logIn(14);
        // Opens the player directly with module and subject ids instead of going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("from", 1).putExtra("module_id", 2001).putExtra("subject_id", 1401);
        // A record for video 20011 is saved before opening, so the player can read where the last
        // watch ended.
        VideoRecord first = new VideoRecord(20011, 0, 300, 300, System.currentTimeMillis(), 50);
        first.genId();
        YiJianApplication.getDb().save(first);
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Wait.until(() -> video.videoView.getCurrentPosition() > 0);
        // The player reports positions in milliseconds, so the saved 300-second position must seek
        // to 300000.
        assertEquals(300 * 1000L, video.videoView.getCurrentPosition());
    }

    @Test
    public void onMobileDataThePlayerWaitsForConsent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        VideoActivity video = openFreeModule();
        // On mobile data the player shows a continue prompt and stays paused until it is tapped.
        Wait.until(() -> Screen.text(video, "继续播放") != null);
        assertNotNull(Screen.text(video, "继续播放"));
        assertFalse(video.videoView.isPlaying());
        Screen.tap(video, "继续播放");
        // Tapping continue removes the prompt and starts playback.
        assertNull(Screen.text(video, "继续播放"));
        assertTrue(video.videoView.isPlaying());
    }

    @Test
    public void watchingOnPcShowsTheCodeAndPausesThePhoneUntilTakenBack() throws Exception {
        final VideoActivity video = openFreeModule();
        video.findViewById(R.id.iv_watch_on_pc).performClick();
        Wait.until(() -> Screen.text(video, "在手机上观看") != null);
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString();
        // The code shown for the PC has to be exactly six digits.
        assertTrue(code, code.matches("\\d{6}"));
        assertFalse(video.videoView.isPlaying());
        // Watching on the PC pauses the phone and stores that state in SpUtil.
        assertTrue(SpUtil.getInstance().isWatchOnPc());

        // Taking it back on the phone closes the prompt, resumes playback and clears the stored
        // flag.
        Screen.tap(video, "在手机上观看");
        assertNull(Screen.text(video, "在手机上观看"));
        assertTrue(video.videoView.isPlaying());
        assertFalse(SpUtil.getInstance().isWatchOnPc());
    }
}
