/*
 * launchAndReadDays finds the launcher activity through the package manager, builds it and returns
 * the study-day count it displays. The first test checks the application class and that two
 * launches on the same day both show 1. It then moves the stored StudyDay date back one day and
 * expects the next launch to show 2. The second test pauses, stops and resumes the splash before
 * its delay ends and expects exactly one screen to be started.
 */
package com.draremex.yijian.splash.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.YiJianTinkerApplication;
import com.draremex.yijian.splash.bean.StudyDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String launchAndReadDays() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match is taken; if the manifest declared none, get(0) would throw.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        return ((TextView) splash.findViewById(R.id.tv_splash_study_day)).getText().toString();
    }

    @Test
    public void countsTheDaysTheAppWasOpened() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YiJianTinkerApplication);
        assertEquals("1", launchAndReadDays());
        assertEquals("1", launchAndReadDays());

        StudyDay day = YiJianApplication.getDb().query(StudyDay.class).get(0);
        // The date is set to 24 hours before now in yyyy-MM-dd form; if today is the 10th, udate
        // becomes the 9th, so the next launch counts a new day.
        day.setUdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
        YiJianApplication.getDb().update(day);
        assertEquals("2", launchAndReadDays());
    }

    @Test
    public void leavingAndComingBackDuringTheSplashOpensOneScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().restart().resume();
        idleMainLooper(3, TimeUnit.SECONDS);
        int started = 0;
        // Each getNextStartedActivity call removes one intent from the queue, so the loop counts
        // every start; a second navigation after the restart would make the count 2.
        while (shadowOf(splash.get()).getNextStartedActivity() != null) {
            started++;
        }
        assertEquals(1, started);
    }
}
