/*
 * On a first launch, the splash writes KEY_SERVER_TIME_OFFSET to the shared preferences named
 * after the package and then starts SelectCategoryActivity. The test builds that screen from the
 * started intent and expects three category rows. It taps the second row, 会计从业资格. It then checks
 * that the screen finishes, HomeActivity is started, and SpUtil holds category 3 with the seeded
 * subject as the first entry of its direction tree.
 */
package com.draremex.yijian.select.selectcategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.splash.splash.SplashActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void firstRunPicksCategoryThenHome() throws Exception {
        // The seeded subject is in category 3, the one the second row selects; its name is
        // expected back from SpUtil at the end.
        server.seed("subjects", "[{\"categoryId\":3,\"subjectId\":31,\"subjectName\":\"会计基础\",\"subjectShortName\":\"基础\"}]");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final SharedPreferences prefs = splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE);
        // The time-offset key appears once the splash has heard from the server, so the test waits
        // for it before advancing time.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.contains("KEY_SERVER_TIME_OFFSET");
            }
        });
        assertTrue(prefs.contains("KEY_SERVER_TIME_OFFSET"));
        // Three seconds of looper time lets the splash delay run out so that it starts the next
        // screen.
        idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCategoryActivity.class.getName(), next.getComponent().getClassName());

        final Activity select = Robolectric.buildActivity(SelectCategoryActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.rv_select_category);
        // getChildCount counts laid-out rows, so this also shows that all three rows were bound
        // without scrolling.
        assertEquals(3, list.getChildCount());
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.tv_item_select_direction_name);
        assertEquals("会计从业资格", name.getText().toString());
        list.getChildAt(1).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return select.isFinishing();
            }
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        SpUtil sp = SpUtil.getInstance();
        assertEquals(3, sp.getCategoryId());
        assertEquals("会计基础", sp.getDirectionTree().get(0).subjectName);
    }
}
