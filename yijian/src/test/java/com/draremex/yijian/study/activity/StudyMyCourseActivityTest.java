/*
 * With a logged-in session for category 14, the course list should show only the paid order's
 * course. Opening that course starts StudyMyModuleActivity, where module, chapter and lesson texts
 * are tapped in turn. The player intent started last must carry module 1002 and two videos. The
 * second test seeds no orders and expects a recommended course with its price.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;

import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyMyCourseActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsTheBoughtCourseAndOpensItsModules() throws Exception {
        // The first order has payStatus 1 and the second 0; the checks below expect one course
        // title shown and the other absent.
        server.seed("orders", "[{\"orderId\":1,\"uid\":1,\"goodsId\":101,\"categoryId\":14,\"payStatus\":1,\"orderStatus\":1},"
                + "{\"orderId\":2,\"uid\":1,\"goodsId\":104,\"categoryId\":14,\"payStatus\":0,\"orderStatus\":0}]");
        Session.logIn(14);
        final StudyMyCourseActivity mine = Robolectric.buildActivity(StudyMyCourseActivity.class).setup().get();
        Wait.until(() -> Screen.text(mine, "初级会计职称 全科精讲班") != null);
        assertNotNull(Screen.text(mine, "初级会计职称 全科精讲班"));
        assertNull(Screen.text(mine, "初级会计职称 视频课-初级实务"));

        Screen.tap(mine, "初级会计职称 全科精讲班");
        Intent open = shadowOf(mine).getNextStartedActivity();
        final StudyMyModuleActivity modules = Robolectric.buildActivity(StudyMyModuleActivity.class, open).setup().get();
        // Modules for two subjects load before the checks, so the wait needs a text from each.
        Wait.until(() -> Screen.text(modules, "经济法基础 视频精讲") != null && Screen.text(modules, "初级实务 真题模考") != null);
        assertNotNull(Screen.text(modules, "初级实务 直播精讲"));
        assertNotNull(Screen.text(modules, "录播课(2课时)"));

        Screen.tap(modules, "经济法基础 视频精讲");
        Wait.until(() -> Screen.text(modules, "第一章 总论 第二节") != null);
        Screen.tap(modules, "第一章 总论 第二节");
        Wait.until(() -> Screen.text(modules, "录播") != null);
        Screen.tap(modules, "录播");
        Intent play = shadowOf(modules).getNextStartedActivity();
        // The default of 0 lets the check fail plainly if the extra is missing.
        assertEquals(1002, play.getIntExtra("module_id", 0));
        assertEquals(2, play.getParcelableArrayListExtra("video_list").size());
    }

    @Test
    public void withoutABoughtCourseACourseOnSaleIsRecommended() throws Exception {
        Session.logIn(14);
        // No orders are seeded here, and the child category is set to 14 before the screen loads.
        SpUtil.getInstance().setCategoryChildId(14);
        final StudyMyCourseActivity mine = Robolectric.buildActivity(StudyMyCourseActivity.class).setup().get();
        // Both the heading and the price must appear, since the recommendation text and its price
        // may arrive apart.
        Wait.until(() -> Screen.text(mine, "为你推荐") != null && Screen.text(mine, "¥398.00") != null);
        assertNotNull(Screen.text(mine, "初级会计职称 全科精讲班"));
    }
}
