/*
 * Tests choosing an exam region. The first test covers the first-run path: SplashActivity opens
 * CityActivity, a province tap opens a dialog of its cities, and a city tap opens
 * NavigationActivity, which leads to MainActivity. The second test covers the "isResult" path for
 * a signed-in user, which saves the choice to the user row and finishes with RESULT_OK. Provinces
 * are read from the seeded "Province" rows, and each city carries a list of exam times.
 */
package com.draremex.android.accountlife.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    /**
     * 广东 is seeded before 北京, so the sorted order is visible in row 0. 北京's empty city list leaves
     * 广东 as the only province with cities.
     */
    private static final String PROVINCES = "[{\"objectId\":\"p2\",\"content\":\"广东\",\"indexId\":19,\"indexChar\":\"G\","
            + "\"city\":[{\"name\":\"深圳\",\"time\":[\"2030-06-01\"]},"
            + "{\"name\":\"广州\",\"time\":[\"2031-05-12\",\"2020-05-01\",\"2030-09-09\"]}]},"
            + "{\"objectId\":\"p1\",\"content\":\"北京\",\"indexId\":1,\"indexChar\":\"B\",\"city\":[]}]";

    /** First run: start → provinces by indexChar → a city in the dialog → region and next exam date → main. */
    @Test
    public void firstRunPicksRegionAndReachesMain() throws Exception {
        Cloud.seed("Province", PROVINCES);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_bt_start).performClick();
        Intent toCity = shadowOf(splash).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        idleMainLooper();

        ListView provinces = (ListView) city.findViewById(R.id.lv);
        assertEquals("北京", text(provinces.getChildAt(0), R.id.tv_province_name));
        // On first run the back key is consumed (onKeyDown returns true) and the screen does not
        // finish, so the user cannot leave before choosing.
        assertTrue(city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(city.isFinishing());
        // Row 1 is 广东, because 北京 sorts first.
        provinces.getChildAt(1).performClick();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("广东", ((TextView) dialog.findViewById(R.id.tv_city_title)).getText().toString());
        // Each dialog row holds two cities: 广州, the second seeded city, is in the second slot of
        // row 0.
        TextView guangzhou = (TextView) ((ListView) dialog.findViewById(R.id.lv_city)).getChildAt(0).findViewById(R.id.tv_city_2);
        assertEquals("广州", guangzhou.getText().toString());
        guangzhou.performClick();
        idleMainLooper();

        Activity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(city).getNextStartedActivity()).setup().get();
        assertEquals("广州", text(navigation.getWindow().getDecorView(), R.id.tv_city));
        // The expected date is the third of 广州's three times, not the first listed or the latest,
        // so changing those entries changes what this checks.
        assertEquals("2030 09 09", text(navigation.getWindow().getDecorView(), R.id.tv_year) + " "
                + text(navigation.getWindow().getDecorView(), R.id.tv_month) + " "
                + text(navigation.getWindow().getDecorView(), R.id.tv_day));
        // The chosen city is also stored through PreferenceHelper's test info.
        assertEquals("广州", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getTestInfo().getCityName());

        navigation.findViewById(R.id.tv_start_study).performClick();
        Intent toMain = shadowOf(navigation).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // MainActivity is checked only for its four tabs.
        assertEquals(4, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    /** Changing the region of a signed-in user (isResult): the choice is saved to the user and the screen returns OK. */
    @Test
    public void changedRegionIsSavedToTheUser() throws Exception {
        Cloud.seed("Province", PROVINCES);
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\","
                + "\"testInfo\":{\"provinceName\":\"北京\",\"provinceId\":1,\"time\":\"2030-05-10\"}}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // "isResult" marks the screen as changing the region of a user who is already signed in,
        // not the first-run path.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, new Intent().putExtra("isResult", true)).setup().get();
        idleMainLooper();
        ((ListView) city.findViewById(R.id.lv)).getChildAt(1).performClick();
        idleMainLooper();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_city)).getChildAt(0).findViewById(R.id.tv_city_1).performClick();
        idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertTrue(city.isFinishing());
        String users = Cloud.rows("_User");
        // The user row must now contain both the new province and the new city; the raw rows are
        // the assertion message, shown if it fails.
        assertTrue(users, users.contains("深圳") && users.contains("广东"));
    }

    /**
     * Reads the text of the TextView with the given id under any parent view. It is used both for
     * list rows and for a window's decor view.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
