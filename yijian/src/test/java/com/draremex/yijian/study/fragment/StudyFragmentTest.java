package com.draremex.yijian.study.fragment;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.receiver.AlarmReceiver;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static final String GOODS = "[{\"goodsId\":101,\"categoryId\":14,\"goodsName\":\"全科精讲班\",\"goodsKind\":1,\"amount\":398,\"virtualSoldNum\":120},"
            + "{\"goodsId\":104,\"categoryId\":14,\"goodsName\":\"视频课-初级实务\",\"goodsKind\":5,\"amount\":99},"
            + "{\"goodsId\":105,\"categoryId\":14,\"goodsName\":\"视频课-经济法基础\",\"goodsKind\":5,\"amount\":89},"
            + "{\"goodsId\":102,\"categoryId\":3,\"goodsName\":\"无纸化题库班\",\"goodsKind\":1,\"amount\":198}]";

    /** Logs in, picks 初级会计职称 as the select screen does, opens home and taps the 学习 tab. */
    private HomeActivity openStudyTab() throws Exception {
        server.seed("goods", GOODS);
        Session.logIn(14);
        SpUtil sp = SpUtil.getInstance();
        sp.setCategoryChildId(14);
        SubjectListBean subject = new SubjectListBean();
        subject.subjectId = 1401;
        subject.subjectName = "初级会计实务";
        sp.saveDirectionTree(new ArrayList<>(Arrays.asList(subject)));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("学习");
        Wait.until(() -> goods(home).getAdapter().getCount() > 0 && Screen.text(home, "预约直播") != null);
        return home;
    }

    private static ListView goods(HomeActivity home) {
        return (ListView) home.findViewById(R.id.id_goods_list);
    }

    @Test
    public void listsTheCategorysGoodsAndOpensOne() throws Exception {
        HomeActivity home = openStudyTab();
        assertEquals(2, goods(home).getAdapter().getCount());
        assertNotNull(Screen.text(home, "全科精讲班"));
        assertNull(Screen.text(home, "无纸化题库班"));

        ListView list = goods(home);
        int row = list.getPositionForView(Screen.text(home, "全科精讲班"));
        list.performItemClick(list.getChildAt(row), row, row);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra("goods_id", 0));
        LiveInfoActivity info = Robolectric.buildActivity(LiveInfoActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(info, "立即购买") != null);
        assertEquals("全科精讲班", ((TextView) info.findViewById(R.id.tv_course_name)).getText().toString());
    }
}
