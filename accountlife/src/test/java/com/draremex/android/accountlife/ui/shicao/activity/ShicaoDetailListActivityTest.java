/*
 * Tests the expandable category-and-question list of a practical course, and provides helpers that
 * the other practical-screen tests use. seedCourse stores categories and questions; open builds
 * the screen for course "B1"; loaded waits until the list has an adapter; tapQuestion chains all
 * three and returns the intent the tap starts. Categories are matched to the course by
 * kechengbianhao and ordered by their order field. Questions are reached through pointer arrays on
 * each category.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShicaoDetailListActivityTest {

    /**
     * l1 (order 1) and l2 (order 3) belong to course B1, and l9 belongs to B9, which must not
     * appear. l1 points to s1 and s2, and l2 points to s3.
     */
    static void seedCourse() throws Exception {
        Cloud.seed("Shicaoleibie", "[{\"objectId\":\"l2\",\"order\":3,\"kechengbianhao\":\"B1\",\"name\":\"第二章 销售\",\"shicaosubjectid\":["
                + "{\"__type\":\"Pointer\",\"className\":\"ShicaoSubject\",\"objectId\":\"s3\"}]},"
                + "{\"objectId\":\"l1\",\"order\":1,\"kechengbianhao\":\"B1\",\"name\":\"第一章 采购\",\"shicaosubjectid\":["
                + "{\"__type\":\"Pointer\",\"className\":\"ShicaoSubject\",\"objectId\":\"s1\"},"
                + "{\"__type\":\"Pointer\",\"className\":\"ShicaoSubject\",\"objectId\":\"s2\"}]},"
                + "{\"objectId\":\"l9\",\"order\":1,\"kechengbianhao\":\"B9\",\"name\":\"别的课程\"}]");
        Cloud.seed("ShicaoSubject", "[" + subject("s1", 1, "填制采购发票") + "," + subject("s2", 2, "登记入库单") + ","
                + subject("s3", 3, "开具销售发票") + "]");
    }

    private static String subject(String id, int index, String title) {
        return "{\"objectId\":\"" + id + "\",\"indexId\":" + index + ",\"title\":\"" + title + "\","
                + "\"videoId\":{\"__type\":\"File\",\"objectId\":\"f" + id + "\",\"name\":\"" + id + ".mp4\",\"url\":\"http://video.example/" + id + ".mp4\"},"
                + "\"knowledgeId\":{\"__type\":\"Pointer\",\"className\":\"KnowledgePoint\",\"objectId\":\"k" + id + "\"}}";
    }

    /**
     * The "biaohao" extra selects the course, and "title" is the name passed along from the
     * catalogue.
     */
    static ShicaoDetailListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShicaoDetailListActivity.class)
                .putExtra("biaohao", "B1").putExtra("title", "商业企业实操");
        return Robolectric.buildActivity(ShicaoDetailListActivity.class, intent).setup().get();
    }

    /**
     * The adapter is attached only after the categories load, so this polls instead of returning
     * the view right away.
     */
    static ExpandableListView loaded(ShicaoDetailListActivity list) throws Exception {
        final ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandablelistview);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return view.getExpandableListAdapter() != null;
            }
        });
        return view;
    }

    /** Opens the course's list and taps a question, as the user does. */
    static Intent tapQuestion(int group, int child) throws Exception {
        ShicaoDetailListActivity list = open();
        ExpandableListView view = loaded(list);
        view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** A course's categories in order, each with its questions; a question opens its screen with its place in the list. */
    @Test
    public void categoriesListTheirQuestions() throws Exception {
        seedCourse();
        ExpandableListView view = loaded(open());
        // Two groups: l9 belongs to another course, so it is left out.
        assertEquals(2, view.getExpandableListAdapter().getGroupCount());
        // Group 1 is the category with order 3, so the groups are sorted by order, not by seed
        // order.
        TextView group = (TextView) view.getExpandableListAdapter().getGroupView(1, true, null, view).findViewById(R.id.tv_shicao_group_name);
        assertEquals("第二章 销售", group.getText().toString());
        android.view.View child = view.getExpandableListAdapter().getChildView(0, 1, false, null, view);
        // The child title is the question's indexId, then "、", then its title; s2 gives "2、登记入库单".
        assertEquals("2、登记入库单", ((TextView) child.findViewById(R.id.tv_shicao_child_title)).getText().toString());
        // A question with no study record shows the not-studied status 未学习.
        assertEquals("未学习", ((TextView) child.findViewById(R.id.tv_shicao_child_status)).getText().toString());

        Intent question = tapQuestion(0, 1);
        assertEquals(ShiCaoActivity.class.getName(), question.getComponent().getClassName());
        // The started intent carries the group index in "a" and the child index in "b"; -1 as the
        // default shows whether an extra is missing.
        assertEquals(0, question.getIntExtra("a", -1));
        assertEquals(1, question.getIntExtra("b", -1));
    }
}
