package com.draremex.android.accountlife.ald;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.testkit.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp")
public class ScratchAldTest {
    @Test
    public void run() throws Exception {
        File seeds = new File(System.getProperty("seeds", "/tmp/ald_seed"));
        if (seeds.isDirectory()) for (File f : seeds.listFiles())
            Cloud.seed(f.getName().replace(".json", ""), new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        Activity a;
        if (Boolean.getBoolean("guideShown")) com.draremex.android.accountlife.base.utils.PreferenceHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("live_guide_shown", true);
        if (Boolean.getBoolean("guideShown")) com.draremex.android.accountlife.base.utils.PreferenceHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).markGuideShown();
        if (Boolean.getBoolean("wifi")) {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        }
        String start = System.getProperty("start", "");
        String frag = System.getProperty("frag", "");
        if (!frag.isEmpty()) {
            android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (android.support.v4.app.Fragment) Class.forName(frag).newInstance()).commitNow();
            a = host;
        } else if (start.isEmpty()) {
            a = Robolectric.buildActivity(MainActivity.class).setup().get();
            wait0();
            TabHost th = (TabHost) a.findViewById(android.R.id.tabhost);
            th.setCurrentTab(Integer.parseInt(System.getProperty("tab", "1")));
        } else {
            Intent in = new Intent();
            for (String kv : System.getProperty("extras", "").split(";")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                if (p[1].startsWith("i:")) in.putExtra(p[0], Integer.parseInt(p[1].substring(2)));
                else if (p[1].startsWith("b:")) in.putExtra(p[0], Boolean.parseBoolean(p[1].substring(2)));
                else in.putExtra(p[0], p[1]);
            }
            a = Robolectric.buildActivity(Class.forName(start).asSubclass(Activity.class), in).setup().get();
        }
        wait0();
        a = follow(a);
        StartApp.print(a);
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            if (name.startsWith("@")) {
                String[] kv = name.substring(1).split(":", 2);
                ((TextView) a.findViewById(a.getResources().getIdentifier(kv[0], "id", a.getPackageName()))).setText(kv[1]);
                continue;
            }
            View t = name.startsWith("#") ? a.findViewById(a.getResources().getIdentifier(name.substring(1), "id", a.getPackageName())) : find(a.getWindow().getDecorView(), name.trim());
            if (t == null) { System.out.println("== no " + name); break; }
            System.out.println("== tap " + name);
            View row = t;
            while (!name.startsWith("#") && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            } else {
                while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
                t.performClick();
            }
            wait0();
            a = follow(a);
            StartApp.print(a);
        }
        wait0();
        System.out.println("== toast " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + Cloud.rows(System.getProperty("table", "HavedLiveCourse")));
        dump(a);
        for (cn.woblog.android.downloader.domain.DownloadInfo d : cn.woblog.android.downloader.db.DBController.getInstance(a).queryAllDownload())
            System.out.println("== download " + d.getName() + " " + d.getPath() + " " + d.getStatus());
    }

    static void lists(View v) {
        if (v instanceof AdapterView) System.out.println("== list " + v.getClass().getSimpleName() + " count=" + ((AdapterView<?>) v).getCount() + " h=" + v.getHeight() + " vis=" + v.isShown());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i));
    }

    static void dump(Activity a) {
        lists(a.getWindow().getDecorView());
        com.draremex.android.accountlife.domain.VideoViewRecord r = cn.woblog.android.downloader.db.RecordDBController.getInstance(a).queryVideoRecord(com.draremex.android.accountlife.base.utils.UserUtils.getUserId(), "f1");
        System.out.println("== record " + (r == null ? null : r.getId() + " status " + r.getStatus() + " sync " + r.getIsSync()));
    }

    static void wait0() throws Exception {
        for (int i = 0; i < 15; i++) { Thread.sleep(100); idleMainLooper(1, TimeUnit.SECONDS); }
    }

    static Activity follow(Activity a) throws Exception {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return a;
        System.out.println("== open " + next.getComponent().getClassName() + " " + next.getExtras());
        Activity n = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        wait0();
        return n;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
