package com.draremex.android.accountlife.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.RealTabHost;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class CityActivityTest {

    /** First run: start → provinces by indexChar → a city in the dialog → region and next exam date → main. */
    @Test
    public void firstRunPicksRegionAndReachesMain() throws Exception {
        Cloud.seed("Province", "[{\"objectId\":\"p2\",\"content\":\"广东\",\"indexId\":19,\"indexChar\":\"G\","
                + "\"city\":[{\"name\":\"深圳\",\"time\":[\"2030-06-01\"]},"
                + "{\"name\":\"广州\",\"time\":[\"2031-05-12\",\"2020-05-01\",\"2030-09-09\"]}]},"
                + "{\"objectId\":\"p1\",\"content\":\"北京\",\"indexId\":1,\"indexChar\":\"B\",\"city\":[]}]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_bt_start).performClick();
        Intent toCity = shadowOf(splash).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        idleMainLooper();

        ListView provinces = (ListView) city.findViewById(R.id.lv);
        assertEquals("北京", text(provinces.getChildAt(0), R.id.tv_province_name));
        provinces.getChildAt(1).performClick();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("广东", ((TextView) dialog.findViewById(R.id.tv_city_title)).getText().toString());
        TextView guangzhou = (TextView) ((ListView) dialog.findViewById(R.id.lv_city)).getChildAt(0).findViewById(R.id.tv_city_2);
        assertEquals("广州", guangzhou.getText().toString());
        guangzhou.performClick();
        idleMainLooper();

        Activity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(city).getNextStartedActivity()).setup().get();
        assertEquals("广州", text(navigation.getWindow().getDecorView(), R.id.tv_city));
        assertEquals("2030 09 09", text(navigation.getWindow().getDecorView(), R.id.tv_year) + " "
                + text(navigation.getWindow().getDecorView(), R.id.tv_month) + " "
                + text(navigation.getWindow().getDecorView(), R.id.tv_day));
        assertEquals("广州", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getTestInfo().getCityName());

        navigation.findViewById(R.id.tv_start_study).performClick();
        Intent toMain = shadowOf(navigation).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(4, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
