/*
 * Opens the guide with ENTER_NAVIGATION_LABLE 1 and checks that it has three pages and that the
 * enter button stays hidden until the last page. Moving the pager to index 2 and idling the looper
 * shows the button. Tapping it starts SelectCategoryActivity with ENTER_SELECT_DIRECTION_TYPE
 * passed on as 0 and finishes the guide.
 */
package com.draremex.yijian.splash.navigation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draremex.yijian.R;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Test
    public void lastGuidePageEntersCategoryChoice() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("ENTER_NAVIGATION_LABLE", 1).putExtra("ENTER_SELECT_DIRECTION_TYPE", 0);
        NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_navigation);
        View enter = guide.findViewById(R.id.iv_navigation_enter_button);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(2);
        // The page-change handling is run by the main looper, so visibility is checked only after
        // idling it.
        idleMainLooper();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, next.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", -1));
        assertTrue(guide.isFinishing());
    }
}
