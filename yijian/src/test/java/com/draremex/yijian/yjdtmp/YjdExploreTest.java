package com.draremex.yijian.yjdtmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.generalpart.home.HomeActivity;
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

    @Test
    public void explore() throws Exception {
        server.seed("users", "[{\"uid\":1,\"mobile\":\"13800000000\",\"password\":\"x\",\"nickName\":\"学员0000\",\"sk\":\"sk1\"}]");
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveUid(1); sp.setSK("sk1"); sp.setLogin(true);
        LoginResponse.DataBean u = new LoginResponse.DataBean(); u.uid = 1; u.sk = "sk1"; u.mobile = "13800000000";
        sp.saveUser(u);
        sp.setCategoryId(Integer.getInteger("cat", 14)); sp.setCategoryChildId(Integer.getInteger("cat", 14)); sp.setDirectionId(-1);
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        settle();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        settle();
        StartApp.print(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("== next " + next);
    }
}
