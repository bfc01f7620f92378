/*
 * Runs the same pass-map scenario against the older PassListActivity through the shared helpers of
 * PassListActivityForNewTest. It checks that the marker for pass 5 appears and that tapping the
 * second pass starts the exam with passId 6.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassListActivityTest {

    @Test
    public void passMapOpensTheCurrentPass() throws Exception {
        Activity map = PassListActivityForNewTest.passMap(PassListActivity.class);
        // Only presence is checked here, not the exact text as in the newer screen's test.
        assertNotNull(PassListActivityForNewTest.find(map, "对1"));
        ((View) PassListActivityForNewTest.find(map, "会计要素【共4题】").getParent()).performClick();
        Intent exam = shadowOf(map).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("passId", -1));
    }
}
