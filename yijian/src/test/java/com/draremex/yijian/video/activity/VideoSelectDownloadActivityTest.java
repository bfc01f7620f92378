package com.draremex.yijian.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectDownloadActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void queuesTheChosenVideoOfTheModule() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Session.logIn(14);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("from", 1).putExtra("module_id", 2001).putExtra("subject_id", 1401);
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(video, "名师微课 借贷记账法") != null);
        Screen.tap(video, "缓存");
        Intent select = shadowOf(video).getNextStartedActivity();
        final VideoSelectDownloadActivity cache = Robolectric.buildActivity(VideoSelectDownloadActivity.class, select).setup().get();
        assertNotNull(Screen.text(cache, "正在缓存文件(0)"));
        RecyclerView rows = (RecyclerView) cache.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.rl_down).performClick();
        assertNotNull(Screen.text(cache, "正在缓存文件(1)"));
        DownloadInfo queued = DownloadService.getDownloadManager(YiJianApplication.getInstance()).downloadEntryDatas.get(0);
        assertEquals(20012, queued.vid);
        assertEquals(DownloadType.NORMAL, queued.type);
    }
}
