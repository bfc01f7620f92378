package com.draremex.yijian.yjftmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YjfDlProbeTest {
    @Rule public ServerRule server = new ServerRule();

    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); } }

    @Test
    public void probe() throws Exception {
        SpUtil sp = SpUtil.getInstance();
        sp.saveUid(1); sp.setSK("sk1"); sp.setLogin(true);
        sp.saveUser(new Gson().fromJson("{\"uid\":1,\"mobile\":\"13800000000\",\"nickName\":\"学员0000\"}", LoginResponse.DataBean.class));
        sp.setCategoryId(14);
        sp.setMonet(true);
        VideoListInfo.DataEntity v = new VideoListInfo.DataEntity();
        v.videoId = 501; v.videoName = "第一讲 总论"; v.videoUrl = System.getProperty("yijian.api.base") + "files/lesson1.mp4";
        v.audioUrl = System.getProperty("yijian.api.base") + "files/lesson1.mp3"; v.moduleId = 31; v.goodsModuleName = "精讲模块"; v.duration = 600;
        ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>(); list.add(v);
        Intent i = new Intent().putParcelableArrayListExtra("video_list", list).putExtra("subject_id", 1401).putExtra("subject_name", "初级会计实务").putExtra("module_id", 31);
        Activity a = Robolectric.buildActivity(VideoSelectDownloadActivity.class, i).setup().get();
        idle(35);
        StartApp.print(a);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("== rows " + rv.getChildCount());
        if (Boolean.getBoolean("probe.audio")) { a.findViewById(R.id.ll_audio_mode).performClick(); idle(5); rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); }
        rv.getChildAt(0).findViewById(R.id.rl_down).performClick();
        idle(40);
        StartApp.print(a);
        Activity m = Robolectric.buildActivity(CacheVideoManageActivity.class).setup().get();
        idle(20);
        StartApp.print(m);
        for (String t : System.getProperty("probe.tap", "").split(",")) {
            if (t.isEmpty()) continue;
            m = tap(m, t);
        }
    }

    static Activity tap(Activity a, String text) throws Exception {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        System.out.println("== tap " + text + (v == null ? " (not found)" : ""));
        if (v == null) return a;
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        idle(20);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("== started " + next.getComponent().getClassName() + " " + next.getExtras());
            try {
                a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (Throwable e) { System.out.println("== cannot open: " + e); e.printStackTrace(System.out); return a; }
            idle(20);
        }
        StartApp.print(a);
        rv(a.getWindow().getDecorView());
        return a;
    }

    static void rv(android.view.View v) {
        if (v instanceof RecyclerView) System.out.println("== rv items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) + " children=" + ((RecyclerView) v).getChildCount() + " h=" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) rv(((android.view.ViewGroup) v).getChildAt(i));
    }

    static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
