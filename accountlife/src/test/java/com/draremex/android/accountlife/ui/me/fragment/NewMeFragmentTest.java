package com.draremex.android.accountlife.ui.me.fragment;

import android.app.Activity;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NewMeFragmentTest {

    @Test
    public void theMeTabShowsTheUsersRegionAndExamDate() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\","
                + "\"testInfo\":{\"provinceName\":\"广东\",\"cityName\":\"深圳\",\"provinceId\":19,\"time\":\"2025-05-10\"}}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idleMainLooper();
        assertEquals("小明", text(main, R.id.tv_nickname));
        assertEquals("深圳", text(main, R.id.tv_test_area_info));
        assertEquals("2025-05-10", text(main, R.id.test_time_info));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
