/*
 * Provides the shared setup for the pass-map screens and checks the newer one. passMap seeds three
 * passes and stores a 50% study report for pass 5 in the local database. It then opens the given
 * screen for course 0 and waits until the pass labels render. find searches the whole window for a
 * view by its text. PassListActivityTest reuses both helpers, so changing the seed data here
 * changes both tests.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.StudyReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassListActivityForNewTest {

    /**
     * Three passes of course 0 with indexId 5, 6 and 7; the tests expect indexId 6 to arrive as
     * passId, so the report for pass 5 belongs to p1, and p3 has neither subject nor examCount.
     */
    static final String PASSES = "[{\"objectId\":\"p1\",\"parentId\":0,\"orderIndex\":1,\"indexId\":5,\"name\":\"1\",\"subject\":\"总论\",\"examCount\":2},"
            + "{\"objectId\":\"p2\",\"parentId\":0,\"orderIndex\":2,\"indexId\":6,\"name\":\"2\",\"subject\":\"会计要素\",\"examCount\":4},"
            + "{\"objectId\":\"p3\",\"parentId\":0,\"orderIndex\":3,\"indexId\":7,\"name\":\"第一阶段#阶段测试\"}]";

    /** Pass 5 reported at 50%, the map opened for course 0; returns the screen once the pass names show. */
    static Activity passMap(Class<? extends Activity> screen) throws Exception {
        Cloud.seed("Pass", PASSES);
        StudyReport report = new StudyReport();
        report.setPassId(5);
        report.setCourseId(0);
        report.setRate(50);
        // The report is written before the activity is built, so it is already in the database
        // when setup runs.
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdateStudyReport(report);
        final Activity map = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("courseid", 0)).setup().get();
        // The awaited label joins p2's subject with its examCount of 4; once it appears, the
        // passes have been loaded and drawn.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return find(map, "会计要素【共4题】") != null;
            }
        });
        return map;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so the
     * first match is returned, or null when nothing matches yet (which the Wait in passMap relies
     * on).
     */
    static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<View>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void passMapOpensTheCurrentPass() throws Exception {
        Activity map = passMap(PassListActivityForNew.class);
        // The label for the reported pass 5 must read exactly 对1.
        assertEquals("对1", ((TextView) find(map, "对1")).getText().toString());
        ((View) find(map, "会计要素【共4题】").getParent()).performClick();
        // Clicking the label's parent row should start the exam for p2, whose indexId 6 is passed
        // as the passId extra.
        Intent exam = shadowOf(map).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("passId", -1));
    }
}
