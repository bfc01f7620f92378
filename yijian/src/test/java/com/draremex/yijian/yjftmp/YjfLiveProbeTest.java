package com.draremex.yijian.yjftmp;

import android.app.Activity;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YjfLiveProbeTest {
    @Rule public ServerRule server = new ServerRule();

    static DownloadInfo live(String vod, String name, DownloadStatus st, int goodsId) throws Exception {
        DownloadInfo i = com.draremex.yijian.utils.FileUtils.getDownloadLiveInfo(RuntimeEnvironment.getApplication(), "", 901, "", goodsId,
                "初级会计职称 全科精讲班", 1401, "初级会计实务", 0, 14, vod, name, 0);
        i.status = st; i.percent = st == DownloadStatus.DONE ? 100 : 40;
        new java.io.File(i.path).createNewFile();
        return i;
    }

    @Test
    public void probe() throws Exception {
        Session.logIn(14);
        com.draremex.yijian.utils.SpUtil.getInstance().setMonet(true);
        DownloadDBController db = DownloadDBController.getInstance(RuntimeEnvironment.getApplication());
        db.newOrUpdate(live("vod-1", "直播回放一 总论", DownloadStatus.DONE, 101));
        db.newOrUpdate(live("vod-2", "直播回放二 会计要素", DownloadStatus.PAUSE, 101));
        System.out.println("== q " + db.queryDownloadInfosLiveComplete("101", DownloadType.LIVE) + " " + db.queryDownloadInfosLiveComplete());
        Activity m = Robolectric.buildActivity(CacheLiveManageActivity.class).setup().get();
        YjfDlProbeTest.idle(10);
        StartApp.print(m);
        Activity start = m;
        for (String t : System.getProperty("probe.tap", "").split(",")) {
            if (t.isEmpty()) continue;
            if (t.equals("<")) { m = start; StartApp.print(m); continue; }
            m = YjfDlProbeTest.tap(m, t);
        }
    }
}
