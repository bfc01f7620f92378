/*
 * Opens the contact screen under Robolectric against the local test server and checks two entries.
 * Orders and one ad record are seeded and the session is logged in before the activity is built.
 * The test waits until both entries have rendered. Tapping the phone entry must start a tel:
 * intent. Tapping the research entry must open WebViewActivity with the ad's contentUrl and hide
 * the red point.
 */
package com.draremex.yijian.generalpart.connectus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.generalpart.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ConnectUsActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void customerWithOrdersGetsThePhoneAndTheResearchOpensOnce() throws Exception {
        // Two paid orders in category 14, one for uid 1 and one for uid 2; the WebView test shows
        // that Session.logIn(14) yields uid 1, so only the first order belongs to this user.
        server.seed("orders", "[{\"orderId\":1,\"uid\":1,\"categoryId\":14,\"orderStatus\":1,\"payStatus\":1},"
                + "{\"orderId\":2,\"uid\":2,\"categoryId\":14,\"orderStatus\":1,\"payStatus\":1}]");
        // The ad's contentUrl is the value asserted later as the "url" extra of the research
        // intent.
        server.seed("ads", "[{\"adId\":9,\"adName\":\"学员调研\",\"position\":5,\"categoryId\":14,\"contentUrl\":\"http://survey.example/9\"}]");
        Session.logIn(14);
        final Activity connect = Robolectric.buildActivity(ConnectUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConnectUsActivity.class)).setup().get();
        // Loading is asynchronous, so the test polls until both labels exist before it taps either
        // one.
        Wait.until(() -> Screen.text(connect, "售后电话") != null && Screen.text(connect, "用户调研") != null);

        Screen.tap(connect, "售后电话");
        // getNextStartedActivity removes the intent from the queue, so the intent fetched after
        // the second tap is the research one and not the dial intent.
        assertEquals("tel:4000000000", shadowOf(connect).getNextStartedActivity().getDataString());
        View redPoint = connect.findViewById(R.id.iv_connect_us_user_research_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        // Runs queued main-thread work with one second of clock advanced before the research entry
        // is tapped.
        idleMainLooper(1, TimeUnit.SECONDS);
        Screen.tap(connect, "用户调研");
        Intent research = shadowOf(connect).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), research.getComponent().getClassName());
        assertEquals("http://survey.example/9", research.getStringExtra("url"));
        // The red point was VISIBLE before the tap and must be GONE once the research page has
        // been opened.
        assertEquals(View.GONE, redPoint.getVisibility());
    }
}
