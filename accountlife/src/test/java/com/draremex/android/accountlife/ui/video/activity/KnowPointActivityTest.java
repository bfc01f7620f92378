/*
 * Covers the knowledge-point list of one chapter in KnowPointActivity: opening a point's video
 * page, moving through points, leaving download mode, and queuing downloads. seed puts two points
 * of chapter 11 in Cloud before each test. open starts the activity with that chapter and waits
 * for both rows. click taps a view and then drains the main looper, so each step sees the effects
 * of the one before. Recorded views and queued downloads are read back through the downloader's
 * database controllers.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.VideoViewRecord;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KnowPointActivityTest {

    @Before
    public void seed() throws Exception {
        // The points are seeded in reverse orderIndex and only k1 has a video file. The list is
        // expected to sort by orderIndex (k1 first), and only k1 can be downloaded.
        Cloud.seed("KnowledgePoint", "[{\"objectId\":\"k2\",\"id\":102,\"chapterId\":11,\"courseId\":0,\"orderIndex\":2,\"content\":\"会计的职能\"},"
                + "{\"objectId\":\"k1\",\"id\":101,\"chapterId\":11,\"courseId\":0,\"orderIndex\":1,\"content\":\"会计的概念\",\"pointA\":\"会计的定义\","
                + "\"pointAAnalyse\":\"会计是以货币为主要计量单位的经济管理活动\","
                + "\"videoId\":{\"__type\":\"File\",\"objectId\":\"f1\",\"name\":\"k1.mp4\",\"url\":\"http://v.example/k1.mp4\"}}]");
    }

    private KnowPointActivity open(boolean entrance) throws Exception {
        // data carries the chapter id (11) that selects the seeded points; entrance is passed
        // through unchanged from the caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowPointActivity.class)
                .putExtra("data", 11).putExtra("chapterPosition", 0).putExtra("courseId", 0)
                .putExtra("title", "第一章 总论").putExtra("entrance", entrance);
        final KnowPointActivity points = Robolectric.buildActivity(KnowPointActivity.class, intent).setup().get();
        // Rows appear after an asynchronous load, so the helper returns only when both points are
        // on screen.
        Wait.until(() -> points.getListView().getChildCount() == 2);
        return points;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A point opens its video with its analysis; playing it records the view; next point and practice follow. */
    @Test
    public void pointOpensItsVideoWhichRecordsTheView() throws Exception {
        KnowPointActivity points = open(false);
        ListView list = points.getListView();
        assertEquals("会计的概念", ((TextView) list.getChildAt(0).findViewById(R.id.tv_point_name)).getText().toString());
        // Row 0 is k1, so the video page must carry its title as point 1 and show its
        // pointAAnalyse text.
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent detailIntent = shadowOf(points).getNextStartedActivity();
        final VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, detailIntent).setup().get();
        assertEquals("知识点1 会计的概念", ((TextView) detail.findViewById(R.id.tv_know_title)).getText().toString());
        assertEquals("会计是以货币为主要计量单位的经济管理活动",
                ((TextView) detail.findViewById(R.id.ll_know_box).findViewById(R.id.tv_know_parse_content)).getText().toString());

        click(detail.findViewById(R.id._tv_play_video));
        final RecordDBController records = RecordDBController.getInstance(detail);
        // The play tap writes a view record for the current user and file f1 in the background, so
        // the test polls until the record exists before it checks its status.
        Wait.until(() -> records.queryVideoRecord(UserUtils.getUserObjectId(), "f1") != null);
        VideoViewRecord record = records.queryVideoRecord(UserUtils.getUserObjectId(), "f1");
        assertEquals(1, record.getStatus());

        assertEquals("下一个：会计的职能", ((TextView) detail.findViewById(R.id.tv_next_know)).getText().toString());
        // Moving to the next point switches the page to k2, so the practice tap that follows must
        // ask for k2's questions.
        click(detail.findViewById(R.id.ll_next_know));
        assertEquals("知识点2 会计的职能", ((TextView) detail.findViewById(R.id.tv_know_title)).getText().toString());
        click(detail.findViewById(R.id.tv_do_exam));
        Intent exam = shadowOf(detail).getNextStartedActivity();
        // Other screens may be started before the exam, so the loop drains the started-intent
        // queue until it finds ExamDetailActivity or runs out.
        while (exam != null && !ExamDetailActivity.class.getName().equals(exam.getComponent().getClassName())) {
            exam = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(exam);
        assertEquals("k2", exam.getStringExtra("knowledgePointId"));
    }

    /** After leaving download mode with the back key, tapping a point opens its video again. */
    @Test
    public void backKeyLeavesDownloadModeSoAPointOpensAgain() throws Exception {
        KnowPointActivity points = open(false);
        // The title bar's right image switches the list into download mode. In that mode a row tap
        // does not open the video, so leaving the mode is what this test checks.
        click(points.findViewById(R.id.title_bar_right_image));
        // The back key is sent to the activity directly, and the looper is drained so the mode
        // change lands before the row tap.
        points.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        ListView list = points.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent detailIntent = shadowOf(points).getNextStartedActivity();
        assertNotNull(detailIntent);
        assertEquals(VideoDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
    }

    /** Download mode queues the chosen videos, but off Wi-Fi only when 2G/3G/4G downloads are allowed. */
    @Test
    public void downloadModeQueuesTheChosenVideos() throws Exception {
        KnowPointActivity points = open(false);
        click(points.findViewById(R.id.title_bar_right_image));
        ListView list = points.getListView();
        // Ticks row 0 (k1, the only point with a video) for download.
        click(list.getChildAt(0).findViewById(R.id.cb_select));
        click(points.findViewById(R.id.tv_add_download));
        // No active network has been set yet, so the add is refused with the 2G/3G/4G-disabled
        // toast and nothing is queued.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.video_234g_off_disable)));
        assertTrue(DBController.getInstance(points).queryAllDownload().isEmpty());

        ConnectivityManager cm = (ConnectivityManager) points.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Once Wi-Fi is the active network, the same add queues k1 under its content name and its
        // file url.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(points.findViewById(R.id.tv_add_download));
        List<DownloadInfo> queued = DBController.getInstance(points).queryAllDownload();
        assertEquals(1, queued.size());
        assertEquals("会计的概念", queued.get(0).getName());
        assertEquals("http://v.example/k1.mp4", queued.get(0).getUrl());
    }
}
