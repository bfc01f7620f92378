/*
 * Checks the exam choice on FirstentereActivity: tapping the 注册会计师 row stores exam type 2 in
 * PreferenceHelper, starts MainActivity and finishes the screen.
 */
package com.draremex.android.accountlife.ui.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstentereActivityTest {

    /** Choosing 注册会计师 stores exam type 2 and enters the main screen. */
    @Test
    public void choosingTheExamEntersMain() {
        Activity activity = Robolectric.buildActivity(FirstentereActivity.class).setup().get();
        View cpa = activity.findViewById(R.id.rl_zhucekuaijishi);
        // The label is read from the row's first child, so the row's TextView must stay at index 0
        // of rl_zhucekuaijishi.
        assertEquals("注册会计师", ((android.widget.TextView) ((ViewGroup) cpa).getChildAt(0)).getText().toString());
        // No looper idling follows, so the preference, the started activity and the finish all
        // happen within the click itself.
        cpa.performClick();
        assertEquals(2, PreferenceHelper.getInstance(activity).getExamType());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
