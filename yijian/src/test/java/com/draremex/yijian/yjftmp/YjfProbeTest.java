package com.draremex.yijian.yjftmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.utils.SpUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YjfProbeTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void probe() throws Exception {
        if (Boolean.getBoolean("probe.login")) com.draremex.yijian.Session.logIn(14);
        else { SpUtil.getInstance().setCategoryId(14); }
        String start = System.getProperty("probe.start");
        Activity a;
        if (start.startsWith("fragment:")) {
            android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    (android.support.v4.app.Fragment) Class.forName(start.substring(9)).newInstance()).commitNow();
            a = host;
        } else {
            Intent in = new Intent();
            for (String kv : System.getProperty("probe.extras", "").split(";")) if (kv.contains("=")) in.putExtra(kv.split("=", 2)[0], kv.split("=", 2)[1]);
            a = Robolectric.buildActivity(Class.forName(start).asSubclass(Activity.class), in).setup().get();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StartApp.print(a);
        View tw = a.findViewById(android.R.id.tabs);
        if (tw != null) { android.widget.TabWidget t = (android.widget.TabWidget) tw; System.out.println("== tabwidget " + t.getClass().getName() + " n=" + t.getTabCount() + " child=" + t.getChildCount() + " parent=" + t.getParent().getClass().getName()); }
        final Activity first = a;
        for (String name : System.getProperty("probe.tap", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            if (name.trim().equals("<")) { a = first; continue; }
            View v = find(a.getWindow().getDecorView(), name.trim());
            System.out.println("== tap " + name + (v == null ? " (not found)" : ""));
            if (v == null) break;
            for (View w = v; w != null; w = w.getParent() instanceof View ? (View) w.getParent() : null) if (false) System.out.println("==   chain " + w.getClass().getName() + " clickable=" + w.isClickable() + " id=" + w.getId());
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            System.out.println("== clicking " + v + " parent " + v.getParent() + " result " + v.performClick());
            YjfDlProbeTest.idle(20);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== started " + next.getComponent().getClassName() + " " + next.getExtras());
                a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                YjfDlProbeTest.idle(20);
            }
            if (a instanceof android.support.v4.app.FragmentActivity) System.out.println("== fragments " + ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments());
            StartApp.print(a);
            YjfDlProbeTest.rv(a.getWindow().getDecorView());
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
