/*
 * Tests the path from the study tab's practical shortcut to a question's video. StudyFragment is
 * hosted in a plain FragmentActivity, and the test waits for its pager to load before tapping the
 * shortcut. The intent each screen starts is fed into the next screen: the catalogue
 * ShiCaoListActivity, then ShicaoDetailListActivity, then ShiCaoActivity. The row helper locates a
 * catalogue row by its shown name among the children actually laid out, so the test does not
 * depend on row positions.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.tii.fragment.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShiCaoListActivityTest {

    /** 会计电算化's 实操 shortcut opens the practical-course catalogue; a course's row on screen opens its question list, and a question its video. */
    @Test
    public void shortcutOpensTheCatalogue() throws Exception {
        // With a Course whose content is 会计电算化, the fragment shows the 实操 shortcut that the test
        // expects to be VISIBLE.
        Cloud.seed("Course", "[{\"objectId\":\"c2\",\"indexId\":1,\"content\":\"会计电算化\"}]");
        // The catalogue entries are seeded out of order: m2 has order 2 and comes first, m1 has
        // order 1 and comes second.
        Cloud.seed("Shicaomulu", "[{\"objectId\":\"m2\",\"order\":2,\"bianhao\":\"B2\",\"name\":\"工业企业实操\"},"
                + "{\"objectId\":\"m1\",\"order\":1,\"bianhao\":\"B1\",\"name\":\"商业企业实操\",\"introduce\":\"进销存\"}]");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when the pager is looked up on
        // the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudyFragment()).commitNow();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The pager's adapter is set only after the fragment's data loads, so the test polls for
        // it instead of idling once.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        View shortcut = main.findViewById(R.id.course_header_ll_shicao);
        assertEquals(View.VISIBLE, shortcut.getVisibility());
        shortcut.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShiCaoListActivity.class.getName(), open.getComponent().getClassName());

        ShiCaoListActivity list = Robolectric.buildActivity(ShiCaoListActivity.class, open).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // The list fills in asynchronously, so the test polls until more than two rows exist.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() > 2;
            }
        });
        // There are three rows for two seeded catalogue entries, so one row of the list is not a
        // catalogue entry.
        assertEquals(3, rows.getCount());
        View first = row(rows, "商业企业实操");
        int position = rows.getPositionForView(first);
        // performItemClick is given the row's real position and id, so the listener receives what
        // a real tap would pass.
        rows.performItemClick(first, position, rows.getItemIdAtPosition(position));
        Intent course = shadowOf(list).getNextStartedActivity();
        assertEquals(ShicaoDetailListActivity.class.getName(), course.getComponent().getClassName());
        // The extra key is spelled "biaohao", and it carries the bianhao value "B1" from the
        // tapped entry.
        assertEquals("B1", course.getStringExtra("biaohao"));
        assertEquals("商业企业实操", course.getStringExtra("title"));

        // The categories and questions are seeded only now, after the catalogue is open and before
        // the question list is built.
        ShicaoDetailListActivityTest.seedCourse();
        ShicaoDetailListActivity questions = Robolectric.buildActivity(ShicaoDetailListActivity.class, course).setup().get();
        ExpandableListView tree = ShicaoDetailListActivityTest.loaded(questions);
        // Group 0, child 1 converts to the flat position of the first category's second question,
        // s2. No view is passed because the listener does not need one here.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        Intent question = shadowOf(questions).getNextStartedActivity();
        assertEquals(ShiCaoActivity.class.getName(), question.getComponent().getClassName());
        ShiCaoActivity screen = Robolectric.buildActivity(ShiCaoActivity.class, question).setup().get();
        assertEquals("登记入库单", ((TextView) screen.findViewById(R.id.shicao_title)).getText().toString());
        assertEquals("http://video.example/s2.mp4", shadowOf((VideoView) screen.findViewById(R.id.vv)).getVideoURIString());
    }

    /** The catalogue row on screen that shows the name, as the window lays it out. */
    private static View row(ListView rows, String name) {
        // A fresh layout pass followed by idling the looper makes the ListView create its child
        // rows, so getChildAt can see them.
        rows.getRootView().requestLayout();
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = (TextView) rows.getChildAt(i).findViewById(R.id.tv_shicao_course_name);
            // Only rows whose name view is on screen and matches count; rows without
            // tv_shicao_course_name are skipped.
            if (text != null && text.isShown() && name.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // The message gives the number of laid-out rows, to show whether the row was missing or
        // the layout produced nothing.
        throw new AssertionError("no row " + name + " among " + rows.getChildCount() + " laid out");
    }
}
