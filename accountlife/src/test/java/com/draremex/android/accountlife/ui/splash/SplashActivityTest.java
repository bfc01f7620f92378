/*
 * Robolectric checks of the splash screen's two start-up paths. The first test stores nothing and
 * expects the launcher activity to show its start button. The second stores a FIRSTTIME value,
 * expects the button to be GONE and nothing to start until the main looper has run three seconds
 * of delayed work. After that the region choice or the main screen opens, depending on whether
 * test info was saved.
 */
package com.draremex.android.accountlife.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.draremex.android.accountlife.AppContext;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunShowsTheStartButton() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // The entry activity is found through the package manager from a MAIN/LAUNCHER intent
        // rather than named, so this checks whatever activity the manifest marks as launcher. The
        // first match is built with that same intent.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_bt_start).getVisibility());
    }

    /** Later runs hand on after three seconds: to the main screen, or to the region choice when none was saved. */
    @Test
    public void laterRunHandsOnAfterTheDelay() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // Storing a FIRSTTIME value makes the splash take the later-run path; the second half of
        // this test reuses the same preferences object.
        prefs.put("FIRSTTIME", "2020-01-01");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_bt_start).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper's clock by three seconds runs the delayed hand-off; with no
        // saved test info it starts CityActivity with isFirst set.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));

        // Saving test info with a province makes the next splash go to MainActivity instead, and
        // the splash finishes itself after starting it.
        TestInfo info = new TestInfo();
        info.setProvinceName("广东");
        prefs.saveTestInfo(info);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
