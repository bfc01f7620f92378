/*
 * Drives SelectCategoryActivity from the static AppConstants.courses list, through a tap on a list
 * row, to its result intent and the category id kept in PreferenceHelper.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.Intent;
import android.widget.ListView;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryActivityTest {

    /** Picking a course returns it to the list screen and keeps it as the chosen category. */
    @Test
    public void pickedCourseIsReturnedAndKept() {
        String[] names = {"会计基础", "财经法规"};
        // AppConstants.courses is static and outlives a single test, so it is cleared before two
        // courses with index ids 0 and 1 are added for the screen to list.
        AppConstants.courses.clear();
        for (int i = 0; i < names.length; i++) {
            Course course = new Course();
            course.setIndexId(i);
            course.setContent(names[i]);
            AppConstants.courses.add(course);
        }
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_TITLE_PREFIX, "错题集-")).setup().get();
        ListView list = (ListView) select.findViewById(R.id.lv);
        // Clicks position 1 with id 1, the second course, "财经法规".
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Runs any work the click posted with a delay of up to one second, such as the finish
        // checked next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        // Index 1 and its name come back in the result, and the same index is kept as the category
        // id.
        assertEquals(1, result.getIntExtra(AppConstants.EXTRA_CATEGORY_INDEX, -1));
        assertEquals("财经法规", result.getStringExtra(AppConstants.EXTRA_CATEGORY_NAME));
        assertEquals(1, PreferenceHelper.getInstance(select).getCategoryId());
    }
}
