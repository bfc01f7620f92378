/*
 * Checks that WebViewActivity.userInfo returns the logged-in user's JSON only while the current
 * page is on the API base URL, and "{}" for any other host. The test drives the page change by
 * calling the WebViewClient's onPageStarted directly.
 */
package com.draremex.yijian.generalpart.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.api.ApiService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void userInfoGoesOnlyToPagesOfTheAppServer() throws Exception {
        Session.logIn(14);
        String reward = ApiService.getBaseUrl() + "reward.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("url", reward)).setup().get();
        WebView view = web.findViewById(R.id.webview_root);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Calling onPageStarted directly simulates navigation without loading any page.
        client.onPageStarted(view, reward, null);
        assertTrue(web.userInfo().contains("\"uid\":1"));

        client.onPageStarted(view, "http://other.example/page.html", null);
        // The same activity falls back to "{}" once a page from another host starts, so the check
        // follows each page change.
        assertEquals("{}", web.userInfo());
    }
}
