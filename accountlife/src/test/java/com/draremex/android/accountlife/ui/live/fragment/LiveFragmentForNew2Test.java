/*
 * Robolectric test that hosts the live fragment in a bare FragmentActivity with one lesson seeded
 * for today and no current user. It waits for the banner pager to hold one page, checks the guide
 * screen was started, then taps the page and expects the login screen.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentForNew2Test {

    /** The banner shows today's lesson; tapping the lesson on air asks a logged-out user to log in. */
    @Test
    public void bannerShowsTodaysLessonAndOpensIt() throws Exception {
        // The date comes from the same clock the fragment reads, so the lesson counts as today;
        // its 00:00-23:59 span covers the whole day, whatever time the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"date\":\"" + today + "\",\"time\":\"00:00-23:59\",\"index\":1}]");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragmentForNew2()).commitNow();
        final ViewPager banner = (ViewPager) main.findViewById(R.id._banner2);
        Wait.until(() -> banner.getChildCount() == 1);
        // The guide launch is taken off the queue first, so the next intent read after the click
        // is the one the banner tap started.
        assertEquals(LiveGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        banner.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
