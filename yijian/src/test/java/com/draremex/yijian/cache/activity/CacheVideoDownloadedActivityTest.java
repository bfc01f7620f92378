/*
 * Checks that deleting a finished video in edit mode removes its file, its stored row and its
 * place on the manage screen. The test stores a DONE row with a real file of its full size, opens
 * the downloaded list through the manage screen's subject entry, selects the row in edit mode and
 * deletes it. It then checks disk, database and a freshly built manage screen.
 */
package com.draremex.yijian.cache.activity;

import android.app.Activity;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheVideoDownloadedActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void deletedVideoIsGoneFromListAndDisk() throws Exception {
        Session.logIn(14);
        DownloadInfo info = new DownloadInfo();
        info.id = 7002;
        info.vid = 503;
        info.name = "第三讲 会计科目";
        info.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DrareMex503.mp4").getPath();
        info.url = "http://127.0.0.1/files/lesson1.mp4";
        // Size and progress are both 6000, which together with DONE describes a finished download.
        info.size = info.progress = 6000;
        info.status = DownloadStatus.DONE;
        info.subjectId = 1401;
        info.subjectName = "初级会计实务";
        info.goodsName = "";
        info.moduleID = 31;
        info.categoryId = 14;
        // Writes 6000 zero bytes so the file on disk matches the stored size and the delete has a
        // real file to remove, checked below.
        Files.write(new File(info.path).toPath(), new byte[6000]);
        final DownloadDBController db = DownloadDBController.getInstance(RuntimeEnvironment.getApplication());
        db.newOrUpdate(info);

        Activity manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        Screen.tap(manage, "初级会计实务");
        final Activity downloaded = Robolectric.buildActivity(CacheVideoDownloadedActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idleMainLooper();
        // 编辑 switches the list into selection mode; the next tap on the row selects it instead of
        // opening it.
        Screen.tap(downloaded, "编辑");
        idleMainLooper();
        Screen.tap(downloaded, "第三讲 会计科目");
        // The delete label carries the number of selected rows, 1 after the single tap above.
        Screen.tap(downloaded, "删除(1)");
        // Wait gives up after about 5 s without failing, so the assertion below is what fails the
        // test if the screen never finishes.
        Wait.until(downloaded::isFinishing);

        assertTrue(downloaded.isFinishing());
        assertFalse(new File(info.path).exists());
        // queryDownloadInfosComplete returning an empty list shows the finished row is gone from
        // the store, not only from the screen.
        assertTrue(db.queryDownloadInfosComplete().isEmpty());
        manage = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idleMainLooper();
        assertNotNull(Screen.text(manage, "暂无缓存"));
    }
}
