/*
 * Checks that the app forces a logout when the server rejects its session. After Session.logIn,
 * the test posts a second login straight to the server over a plain HttpURLConnection. Opening
 * MyCouponsActivity then must lead to OverlayActivity being started from the application.
 * Confirming the overlay finishes it and clears the saved login state.
 */
package com.draremex.yijian.generalpart.overlay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void sessionRejectedByTheServerForcesLogOut() throws Exception {
        Session.logIn(14);
        // This login goes around the app's own client and is sent straight from the test.
        HttpURLConnection otherDevice = (HttpURLConnection) new URL(ApiService.getBaseUrl() + "customer/login.do").openConnection();
        otherDevice.setDoOutput(true);
        otherDevice.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body sends the password through StringUtils.getPassword, and try-with-resources
        // closes the stream before the response is read.
        try (OutputStream out = otherDevice.getOutputStream()) {
            out.write(("user=13800000000&loginType=1&password=" + StringUtils.getPassword("123456")).getBytes("UTF-8"));
        }
        // Reading the response code completes the request; the second login must succeed before
        // the app's next call is made.
        assertEquals(200, otherDevice.getResponseCode());

        final Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MyCouponsActivity.class, new Intent(app, MyCouponsActivity.class)).setup();
        final Intent[] started = new Intent[1];
        // The start is recorded on the application's shadow, not on the coupons activity. The
        // one-element array lets the lambda keep the intent it dequeued.
        Wait.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OverlayActivity.class.getName(), started[0].getComponent().getClassName());

        Activity overlay = Robolectric.buildActivity(OverlayActivity.class, started[0]).setup().get();
        assertNotNull(Screen.text(overlay, "您的登录状态已失效，请重新登录"));
        Screen.tap(overlay, "确定");
        assertTrue(overlay.isFinishing());
        assertFalse(SpUtil.getInstance().isLogin());
        // Logging out resets the saved uid to -1.
        assertEquals(-1, SpUtil.getInstance().getUid());
    }
}
