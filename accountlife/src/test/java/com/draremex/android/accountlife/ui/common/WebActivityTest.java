package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.tii.activity.KhzyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** A link without scheme is loaded over http; a 课后作业 QR link opens its screen (the consult page asks to log in first). */
    @Test
    public void loadsPagesAndOpensQrLinks() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "www.example.com/notice")).setup().get();
        // The WebView is taken as child 0 of wvwebview, so the screen must add its WebView into
        // that container first.
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.wvwebview)).getChildAt(0);
        assertEquals("http://www.example.com/notice", shadowOf(view).getLastLoadedUrl());

        web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://www.example.com/?kdkhzy")).setup().get();
        assertEquals(KhzyActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // The same "?kdkhzy" link on ZxWebActivity leads to LoginActivity rather than
        // KhzyActivity.
        ZxWebActivity zx = Robolectric.buildActivity(ZxWebActivity.class, new Intent().putExtra("url", "http://www.example.com/?kdkhzy")).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(zx).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pressing volume down on a web page leaves the page open. */
    @Test
    public void otherKeysKeepPageOpen() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "www.example.com/notice")).setup().get();
        // onKeyDown is called directly with volume down, and the page must not finish.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(web.isFinishing());
    }
}
