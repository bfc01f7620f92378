/*
 * Checks the Me tab of HomeActivity first while logged out and then while logged in. Logged out,
 * the tab shows the login prompt, and tapping video cache shows a toast and starts nothing. The
 * test then logs in, seeds study statistics on the server and three point records in the local
 * database, and cycles the activity through stop and resume. After that the login prompt is gone
 * and the statistics and today's points are shown.
 */
package com.draremex.yijian.generalpart.fragmentme;

import android.app.Activity;
import android.widget.TabHost;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loggedInUserSeesStudyStatisticsAndTodaysPoints() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final Activity home = controller.get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idleMainLooper();
        assertNotNull(Screen.text(home, "登录/注册"));
        Screen.tap(home, "视频缓存");
        assertEquals("请先登录", Screen.toast());
        // A logged-out tap must start no activity; the toast alone is the response.
        assertNull(shadowOf(home).getNextStartedActivity());

        Session.logIn(14);
        server.seed("user_statistics", "[{\"uid\":1,\"categoryId\":14,\"customerLiveNum\":3,\"liveNum\":8,\"sumDuration\":5,\"totalTime\":20000}]");
        String today = TimeUtils.getTime1(System.currentTimeMillis());
        // The first IntegralRecord argument acts as the point value, going by the +2 and +1 the
        // integral test expects. Here the two DO_IN records give 2 + 1 = 3, and the DO_OUT
        // record's 5 is left out, which matches the expected "+3".
        YiJianApplication.getDb().save(new IntegralRecord(2, today, IntegralUtil.Type.DO_EXAM, 40, IntegralUtil.SubType.DO_IN, 1));
        YiJianApplication.getDb().save(new IntegralRecord(1, today, IntegralUtil.Type.DO_VIDEO, 1500, IntegralUtil.SubType.DO_IN, 1));
        YiJianApplication.getDb().save(new IntegralRecord(5, today, IntegralUtil.Type.DO_EXAM, 0, IntegralUtil.SubType.DO_OUT, 1));
        // Takes the existing activity through pause, stop, start and resume instead of rebuilding
        // it, so the tab is refreshed after login and the seeded data.
        controller.pause().stop().start().resume();
        Wait.until(() -> Screen.text(home, "3/场") != null);

        assertNull(Screen.text(home, "登录/注册"));
        assertNotNull(Screen.text(home, "学员0000"));
        // Worked values from the seed: 3/场 comes from customerLiveNum 3. 37% is 3 of liveNum 8,
        // which is 37.5 with the fraction dropped. 5/时 comes from sumDuration 5. 05时33分 is
        // totalTime 20000 read as seconds, which is 5 h 33 min with 20 s dropped.
        for (String shown : new String[]{"3/场", "37%", "5/时", "05时33分", "+3"}) {
            assertNotNull(shown, Screen.text(home, shown));
        }
    }
}
