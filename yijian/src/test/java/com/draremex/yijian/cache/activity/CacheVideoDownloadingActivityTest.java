/*
 * Tests the downloading screen against the rule's server. The first test checks that a paused
 * download resumes from its stored progress. The second checks that a row whose server file is
 * absent doesn't keep the next row from finishing. The third checks that a WAITING row with no
 * file yet is still listed and still stored. Rows are written to DownloadDBController before any
 * screen opens. Completion is detected by polling queryDownloadInfoCompleteById, since downloads
 * run off the main looper.
 */
package com.draremex.yijian.cache.activity;

import android.app.Activity;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheVideoDownloadingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        Session.logIn(14);
        SpUtil.getInstance().setMonet(true);
        // Registers a file system at the user's download root with 100000 blocks, 50000 free and
        // 50000 available, so any free-space query there sees room.
        ShadowStatFs.registerStats(SpUtil.getInstance().getUserDownloadRootPath(), 100000, 50000, 50000);
        // The expected bytes come from the rule's copy of server-data, the same file the server
        // sends for files/lesson1.mp4.
        byte[] served = Files.readAllBytes(new File(server.data, "files/lesson1.mp4").toPath());
        DownloadInfo info = new DownloadInfo();
        info.id = 7001;
        info.vid = 502;
        info.name = "第二讲 会计要素";
        // ApiService.getBaseUrl() reflects the yijian.api.base property ServerRule set, so both
        // URLs point at this test's server.
        info.url = info.realUrl = ApiService.getBaseUrl() + "files/lesson1.mp4";
        info.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DrareMex502.mp4").getPath();
        info.size = served.length;
        // Progress 4000 matches the 4000 bytes written to the file below, so the stored row and
        // the partial file agree on where to resume.
        info.progress = 4000;
        info.status = DownloadStatus.PAUSE;
        info.subjectId = 1401;
        info.subjectName = "初级会计实务";
        info.moduleID = 31;
        info.categoryId = 14;
        Files.write(new File(info.path).toPath(), Arrays.copyOf(served, 4000));
        DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(info);

        Activity manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        Screen.tap(manage, "正在缓存（1）");
        Activity downloading = Robolectric.buildActivity(CacheVideoDownloadingActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(downloading, "已暂停"));
        Screen.tap(downloading, "全部开始");
        // Polls up to about 5 s until the row is listed as complete; it does not fail by itself on
        // timeout.
        Wait.until(() -> DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).queryDownloadInfoCompleteById(7001) != null);

        byte[] saved = Files.readAllBytes(new File(info.path).toPath());
        assertEquals(served.length, saved.length);
        // Compares only from byte 3000 to the end. For a served file of N bytes this checks bytes
        // 3000..N-1, which covers every byte fetched after resuming at 4000 and the 1000 before
        // it.
        assertArrayEquals(Arrays.copyOfRange(served, 3000, served.length), Arrays.copyOfRange(saved, 3000, saved.length));
        // Runs three seconds of main-looper time so delayed list updates land before checking that
        // the finished row has left the screen.
        idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(Screen.text(downloading, "第二讲 会计要素"));
    }

    @Test
    public void aMissingServerFileDoesNotStallTheQueue() throws Exception {
        DownloadService.DOWNLOAD_MANAGER = null; // one left by an earlier test holds that test's Application
        Session.logIn(14);
        // The row whose server file is missing gets cTime 1 and the one that exists gets cTime 2;
        // both are PAUSE with empty files.
        seed(7002, "files/missing.mp4", "DrareMex503.mp4", 1);
        seed(7001, "files/lesson1.mp4", "DrareMex502.mp4", 2);
        Activity downloading = openDownloading(2);
        Screen.tap(downloading, "全部开始");
        // Each poll first advances the main looper's clock by 100 ms so delayed posts come due.
        // Wait's own idle only runs tasks already due.
        Wait.until(() -> {
            idleMainLooper(100, TimeUnit.MILLISECONDS);
            return DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).queryDownloadInfoCompleteById(7001) != null;
        });

        // Repeats the condition because Wait.until returns silently after its last poll.
        assertNotNull(DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).queryDownloadInfoCompleteById(7001));
    }

    @Test
    public void aQueuedDownloadWithNoFileYetIsKept() throws Exception {
        DownloadService.DOWNLOAD_MANAGER = null;
        Session.logIn(14);
        SpUtil.getInstance().setMonet(true);
        ShadowStatFs.registerStats(SpUtil.getInstance().getUserDownloadRootPath(), 100000, 50000, 50000);
        // Unlike the rows above, no file is written and size and progress are left unset, so only
        // the database knows about this download.
        DownloadInfo info = new DownloadInfo();
        info.id = 7003;
        info.vid = 504;
        info.name = "第三讲 会计等式";
        info.url = info.realUrl = ApiService.getBaseUrl() + "files/lesson1.mp4";
        info.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DrareMex504.mp4").getPath();
        info.status = DownloadStatus.WAITING;
        info.subjectId = 1401;
        info.moduleID = 31;
        info.categoryId = 14;
        DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(info);

        // Built straight, without the manage screen's Intent, so the screen loads the rows itself.
        Activity downloading = Robolectric.buildActivity(CacheVideoDownloadingActivity.class).setup().get();
        idleMainLooper();

        assertNotNull(Screen.text(downloading, "第三讲 会计等式"));
        // The row must still be in the store after the screen has loaded, not only on screen.
        assertNotNull(DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).queryDownloadInfoById(7003));
    }

    /**
     * Stores a PAUSE row under id, using id as vid too, with a zero-byte file at path under the
     * app's files dir. The same display name is used for every row, and cTime is written as given.
     */
    private static void seed(int id, String file, String path, long cTime) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.vid = id;
        info.name = "第二讲 会计要素";
        info.url = info.realUrl = ApiService.getBaseUrl() + file;
        info.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), path).getPath();
        info.status = DownloadStatus.PAUSE;
        info.cTime = cTime;
        info.subjectId = 1401;
        info.moduleID = 31;
        info.categoryId = 14;
        Files.write(new File(info.path).toPath(), new byte[0]);
        DownloadDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(info);
    }

    /**
     * Sets the same flag and free space as the first test, then opens the downloading screen
     * through the manage screen. rows must equal the number of unfinished rows, since the label
     * tapped is built from it, for example 2 gives 正在缓存（2）.
     */
    private static Activity openDownloading(int rows) throws Exception {
        SpUtil.getInstance().setMonet(true);
        ShadowStatFs.registerStats(SpUtil.getInstance().getUserDownloadRootPath(), 100000, 50000, 50000);
        Activity manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        Screen.tap(manage, "正在缓存（" + rows + "）");
        Activity downloading = Robolectric.buildActivity(CacheVideoDownloadingActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idleMainLooper();
        return downloading;
    }
}
