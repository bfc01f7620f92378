/*
 * Robolectric tests for the live tab inside MainActivity, each starting from the same seeded data:
 * one user, a paid and a free course, a purchase row tying the user to the free course, and one
 * lesson today on that course. openLiveTab switches to the tab and waits for the course list to
 * show rows, and find searches a view tree for an exact text. The tests move between the bought
 * and all lists, open the bought course's detail screen, and delete the bought course through its
 * row's delete entry. They check both the stored purchase status and the list on screen.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivityForNew;
import com.draremex.android.accountlife.ui.live.activity.LiveGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class-level config runs every test on a 1000dp-tall screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LiveFragmentForNew3Test {

    /**
     * Builds the pointer JSON used to link rows, e.g. pointer("LiveCourse", "lc2") gives
     * {"__type":"Pointer","className":"LiveCourse","objectId":"lc2"}.
     */
    static String pointer(String cls, String id) {
        return "{\"__type\":\"Pointer\",\"className\":\"" + cls + "\",\"objectId\":\"" + id + "\"}";
    }

    /**
     * Runs before each test, so all three tests read the same user, courses, purchase and lesson.
     */
    @Before
    public void seed() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\",\"nickname\":\"小王\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // lc1 has price 19900, which the all list is expected to show as ￥199.0, the price divided
        // by 100; lc2 has price 0 and is the course the user bought.
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc1\",\"name\":\"初级会计实务冲刺班\",\"teachers\":\"张老师\",\"content\":\"考前冲刺\","
                + "\"price\":19900,\"count\":30,\"level\":2,\"index\":1,\"endDate\":\"2099-12-31 00:00:00\"},"
                + "{\"objectId\":\"lc2\",\"name\":\"经济法基础免费课\",\"teachers\":\"李老师\",\"content\":\"免费体验课\","
                + "\"introduce\":\"免费课介绍\",\"price\":0,\"count\":100,\"level\":1,\"index\":2,\"endDate\":\"2099-12-31 00:00:00\"}]");
        // The purchase starts with status 0; the delete tests wait for it to become 1.
        Cloud.seed("HavedLiveCourse", "[{\"objectId\":\"h1\",\"status\":0,\"user\":" + pointer("_User", "u1")
                + ",\"livecourseid\":" + pointer("LiveCourse", "lc2") + "}]");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The lesson points at lc2, so it appears both in today's banner and on lc2's detail
        // pager.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"name\":\"第一讲 总论\",\"date\":\"" + today + "\",\"time\":\"00:00-23:59\","
                + "\"teacher\":\"李老师\",\"index\":1,\"liveCourse\":" + pointer("LiveCourse", "lc2") + "}]");
    }

    /**
     * Selects tab index 2, then waits until lv exists and has at least one laid-out row, because
     * the delete tests click inside getChildAt(0).
     */
    private MainActivity openLiveTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Wait.until(() -> main.findViewById(R.id.lv) != null && ((ListView) main.findViewById(R.id.lv)).getChildCount() > 0);
        return main;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when none matches; contentEquals compares the string against the view's
     * CharSequence text.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The 直播 tab shows the guide once, the bought courses, today's lesson in the banner, all courses, and opens a course. */
    @Test
    public void tabListsCoursesAndOpensABoughtCourse() throws Exception {
        final MainActivity main = openLiveTab();
        // The guide screen is expected as the first launch once the tab opens.
        assertEquals(LiveGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ListView list = (ListView) main.findViewById(R.id.lv);
        // The default list holds only the one bought course, lc2.
        assertEquals(1, list.getCount());
        assertTrue(find(list.getChildAt(0), "经济法基础免费课") != null);
        assertTrue(find(main.findViewById(R.id._banner), "第一讲 总论") != null);

        // Switching to all reloads the list, so the test waits for both courses before reading
        // rows; lc1 is expected first with its price text.
        main.findViewById(R.id.all).performClick();
        Wait.until(() -> list.getCount() == 2);
        assertTrue(find(list.getChildAt(0), "初级会计实务冲刺班") != null);
        assertTrue(find(list.getChildAt(0), "￥199.0") != null);

        // Switching back to buy waits for the single bought row before clicking it.
        main.findViewById(R.id.buy).performClick();
        Wait.until(() -> list.getCount() == 1);
        // Clicking position 0 opens the detail screen with objectid lc2 and isbuy set to true.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("lc2", detail.getStringExtra("objectid"));
        assertTrue(detail.getBooleanExtra("isbuy", false));

        // The detail screen is built from the captured intent and is expected to list the lesson
        // in its pager and label the buy button as already bought.
        final LiveCourseDetailActivityForNew course = Robolectric.buildActivity(LiveCourseDetailActivityForNew.class, detail).setup().get();
        Wait.until(() -> find(course.findViewById(R.id.pager), "第一讲 总论") != null);
        assertEquals("经济法基础免费课", ((TextView) course.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("已购买", ((TextView) course.findViewById(R.id.bt_buy)).getText().toString());
    }

    /** Deleting a free bought course from its swipe menu marks the purchase deleted; the reloaded list is empty. */
    @Test
    public void swipeMenuDeletesAFreeCourse() throws Exception {
        final MainActivity main = openLiveTab();
        final ListView list = (ListView) main.findViewById(R.id.lv);
        // The delete entry is found by its text in the first row and clicked directly, with no
        // swipe gesture.
        find(list.getChildAt(0), "删除").performClick();
        // The wait looks for the text with a space after the colon, while the assertion below
        // strips spaces before matching.
        Wait.until(() -> Cloud.rows("HavedLiveCourse").contains("\"status\": 1"));
        assertTrue(Cloud.rows("HavedLiveCourse").replace(" ", "").contains("\"status\":1"));
        // Reloading the bought list after the delete is expected to show the empty view.
        main.findViewById(R.id.buy).performClick();
        Wait.until(() -> main.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_empty).getVisibility());
    }

    /** Deleting the only bought course empties the 已购 list and shows the empty view. */
    @Test
    public void deletingTheOnlyBoughtCourseEmptiesTheList() throws Exception {
        final MainActivity main = openLiveTab();
        final ListView list = (ListView) main.findViewById(R.id.lv);
        find(list.getChildAt(0), "删除").performClick();
        // Both conditions are awaited together, so the assertions run only after the stored status
        // changed and the empty view appeared.
        Wait.until(() -> Cloud.rows("HavedLiveCourse").replace(" ", "").contains("\"status\":1")
                && main.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_empty).getVisibility());
        // Zero rows confirms the deleted purchase is no longer listed.
        assertEquals(0, list.getCount());
    }
}
