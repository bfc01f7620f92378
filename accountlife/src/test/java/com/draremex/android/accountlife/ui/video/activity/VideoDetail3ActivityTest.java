/*
 * Robolectric test of the banner video screen. It opens the screen with a title, a video URL and a
 * page URL as intent extras. It checks that the page URL reached the embedded web view and that
 * the video URL reached the VideoView.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.draremex.android.accountlife.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetail3ActivityTest {

    /** The home banner's video opens with its web page below and the video given to the player. */
    @Test
    public void bannerVideoWithItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetail3Activity.class)
                .putExtra("title", "新品发布会").putExtra("url", "http://v.example/launch.mp4").putExtra("web", "http://w.example/launch");
        VideoDetail3Activity detail = Robolectric.buildActivity(VideoDetail3Activity.class, intent).setup().get();
        // The loaded URL is read from the first child of the SDK web view, cast to the platform
        // WebView, whose shadow records the last URL given to it.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) detail.findViewById(R.id.web)).getChildAt(0);
        assertEquals("http://w.example/launch", shadowOf(page).getLastLoadedUrl());
        // The "url" extra, not the "web" extra, must be the one set on the player.
        assertEquals("http://v.example/launch.mp4", shadowOf((VideoView) detail.findViewById(R.id.vv)).getVideoURIString());
    }
}
