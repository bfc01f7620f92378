package com.draremex.yijian.yjdtmp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class YjdExploreTest {
    @Rule public ServerRule server = new ServerRule();

    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(100); idleMainLooper(1, TimeUnit.SECONDS); }
    }

    void login() throws Exception {
        server.seed("users", "[{\"uid\":1,\"mobile\":\"13800000000\",\"password\":\"x\",\"nickName\":\"学员0000\",\"sk\":\"sk1\"}]");
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveUid(1); sp.setSK("sk1"); sp.setLogin(true);
        LoginResponse.DataBean u = new LoginResponse.DataBean(); u.uid = 1; u.sk = "sk1"; u.mobile = "13800000000";
        sp.saveUser(u);
        sp.setCategoryId(Integer.getInteger("cat", 14)); sp.setCategoryChildId(Integer.getInteger("cat", 14)); sp.setDirectionId(-1);
    }

    Activity open(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        settle();
        StartApp.print(a);
        return a;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    Activity tap(Activity a, String text) throws Exception {
        View view = find(a.getWindow().getDecorView(), text);
        System.out.println("== tap " + text + (view == null ? " NOT FOUND" : ""));
        if (view == null) return a;
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int p = list.getPositionForView(row);
            list.performItemClick(row, p, list.getItemIdAtPosition(p));
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        settle();
        System.out.println("== toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("== next " + next + (next != null ? " " + next.getExtras() : ""));
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().startsWith("com.draremex")) {
            try { return open(next); } catch (Exception e) { e.printStackTrace(); }
        }
        StartApp.print(a);
        return a;
    }

    @Test
    public void explore() throws Exception {
        login();
        for (String t : System.getProperty("seed", "").split("\\|")) if (!t.isEmpty()) server.seed(t.substring(0, t.indexOf(':')), t.substring(t.indexOf(':') + 1));
        String[] open = System.getProperty("open", "").split(";");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(open[0]));
        for (int k = 1; k < open.length; k++) {
            String[] kv = open[k].split("=", 2);
            if (kv[1].endsWith("L")) i.putExtra(kv[0], Long.parseLong(kv[1].substring(0, kv[1].length() - 1)));
            else if (kv[1].matches("-?\\d+")) i.putExtra(kv[0], Integer.parseInt(kv[1]));
            else if (kv[1].equals("true") || kv[1].equals("false")) i.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            else i.putExtra(kv[0], kv[1]);
        }
        if (System.getProperty("api") != null) {
            Object r = com.draremex.yijian.api.ApiService.createNewApiService3().createOrder("alipay", 101, "", "", "").toBlocking().first();
            System.out.println("== api " + new com.google.gson.Gson().toJson(r));
            System.out.println("== dir " + java.util.Arrays.toString(server.data.list()));
            System.out.println("== orders now " + new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "orders.json").toPath()), "UTF-8"));
        }
        Activity a = open(i);
        for (String t : System.getProperty("tap", "").split(",")) if (!t.isEmpty()) a = tap(a, t);
        for (String t : System.getProperty("dump", "").split(",")) if (!t.isEmpty()) {
            java.io.File f = new java.io.File(server.data, t + ".json");
            System.out.println("== " + t + ": " + (f.exists() ? new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8") : "none"));
        }
    }
}
