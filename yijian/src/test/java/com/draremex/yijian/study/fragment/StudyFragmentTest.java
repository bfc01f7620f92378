/*
 * Robolectric tests for the study tab of the home screen: the goods list, today's live strip with
 * booking reminders, the entry buttons and the banner. openStudyTab seeds the server, logs in and
 * stores the selected category and subject. It then opens home, switches to the study tab and
 * waits for goods, so every test starts from a loaded list. Tests that need lives or ads seed them
 * before calling it, because the tab fetches its data while it opens.
 */
package com.draremex.yijian.study.fragment;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.receiver.AlarmReceiver;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.activity.StudyIntegralVideoActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.LiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Three goods are in category 14 and one is in category 3. Goods 104 and 105 share goodsKind 5
     * and the name part before "-". The tests expect them to merge into one row, so category 14
     * shows two rows: 101 and the merged row.
     */
    private static final String GOODS = "[{\"goodsId\":101,\"categoryId\":14,\"goodsName\":\"全科精讲班\",\"goodsKind\":1,\"teachers\":[],\"amount\":398,\"virtualSoldNum\":120},"
            + "{\"goodsId\":104,\"categoryId\":14,\"goodsName\":\"视频课-初级实务\",\"goodsKind\":5,\"teachers\":[],\"amount\":99},"
            + "{\"goodsId\":105,\"categoryId\":14,\"goodsName\":\"视频课-经济法基础\",\"goodsKind\":5,\"teachers\":[],\"amount\":89},"
            + "{\"goodsId\":102,\"categoryId\":3,\"goodsName\":\"无纸化题库班\",\"goodsKind\":1,\"teachers\":[],\"amount\":198}]";

    /** Logs in, picks 初级会计职称 as the select screen does, opens home and taps the 学习 tab. */
    private HomeActivity openStudyTab() throws Exception {
        // Seeding has to come before the activity is built, since the tab requests goods while it
        // opens.
        server.seed("goods", GOODS);
        Session.logIn(14);
        SpUtil sp = SpUtil.getInstance();
        // Category 14 is stored as the selection, so goods 102 of category 3 must be left out of
        // the list.
        sp.setCategoryChildId(14);
        SubjectListBean subject = new SubjectListBean();
        subject.subjectId = 1401;
        subject.subjectName = "初级会计实务";
        // A direction tree with one subject stands in for what the select screen would have saved
        // before home opens.
        sp.saveDirectionTree(new ArrayList<>(Arrays.asList(subject)));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("学习");
        // Lets main-looper tasks posted up to one second ahead run, so the tab switch and its load
        // start before polling.
        idleMainLooper(1, TimeUnit.SECONDS);
        Wait.until(() -> goods(home).getAdapter().getCount() > 0);
        return home;
    }

    /** A time between now and midnight, for a live of today that has not started. */
    private static long laterToday() {
        // Start of tomorrow in the system zone, in epoch milliseconds.
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Midpoint of now and midnight, so the result is later today and never tomorrow. For
        // example, at 22:00 with midnight at 24:00 it returns 23:00.
        return (System.currentTimeMillis() + midnight) / 2;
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
        // getChildAt(row) below treats the adapter position as a child index. That holds only
        // while the list is unscrolled, with its first visible position at 0.
        int row = list.getPositionForView(Screen.text(home, "全科精讲班"));
        list.performItemClick(list.getChildAt(row), row, row);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveInfoActivity.class.getName(), open.getComponent().getClassName());
        // The goods row opens LiveInfoActivity with its goods id as a long extra; 0 is only the
        // default if it is missing.
        assertEquals(101L, open.getLongExtra("goods_id", 0));
        LiveInfoActivity info = Robolectric.buildActivity(LiveInfoActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(info, "立即购买") != null);
        assertEquals("全科精讲班", ((TextView) info.findViewById(R.id.tv_course_name)).getText().toString());
    }

    @Test
    public void subjectsOfOneCourseShareARowAtTheCheapestPrice() throws Exception {
        HomeActivity home = openStudyTab();
        ListView list = goods(home);
        int row = list.getPositionForView(Screen.text(home, "视频课"));
        // The merged row shows the lower price of its two goods: 89 beats 99, so ¥89.00 shows and
        // ¥99.00 does not.
        assertNotNull(Screen.text(home, "¥89.00"));
        assertNull(Screen.text(home, "¥99.00"));
        list.performItemClick(list.getChildAt(row), row, row);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), open.getComponent().getClassName());
        // The merged row opens the cheapest goods, 105, and passes ids and names of all merged
        // goods in the same order, 104 then 105. Each name is the part after "-".
        assertEquals(105L, open.getLongExtra("goods_id", 0));
        assertEquals(Arrays.asList(104L, 105L), open.getSerializableExtra("goods_id_list"));
        assertEquals(Arrays.asList("初级实务", "经济法基础"), open.getSerializableExtra("goods_name_list"));
    }

    @Test
    public void bookingTodaysLiveSetsAReminderFiveMinutesBefore() throws Exception {
        long start = laterToday();
        server.seed("lives", "[{\"liveId\":301,\"categoryId\":14,\"liveName\":\"第一章 总论\",\"startTime\":" + start
                + ",\"endTime\":" + (start + 7200 * 1000L) + ",\"status\":0}]");
        HomeActivity home = openStudyTab();
        Wait.until(() -> Screen.text(home, "预约直播") != null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));

        Screen.tap(home, "预约直播");
        assertNotNull(Screen.text(home, "已预约"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Five minutes is 300000 ms, so the alarm must be set exactly that long before the live's
        // start.
        assertEquals(start - 5 * 60 * 1000, alarm.triggerAtTime);
        // Robolectric does not fire alarms by itself, so the pending intent's saved intent is
        // handed to the receiver directly.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(home, fired);
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The notification's subtext prefixes the live name with the coming-soon tag.
        assertEquals("【即将直播】第一章 总论", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());

        // Tapping the booked label again must both restore the booking label and cancel the alarm,
        // leaving none scheduled.
        Screen.tap(home, "已预约");
        assertNotNull(Screen.text(home, "预约直播"));
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void theTodaysLiveStripShowsOnlyTodaysLives() throws Exception {
        long start = laterToday();
        // Live 303 starts exactly one day after the other (86400 s) and ends 25 hours after its
        // start (90000 s). It falls on tomorrow, so the strip must leave it out while showing
        // today's live 302.
        server.seed("lives", "[{\"liveId\":303,\"categoryId\":14,\"liveName\":\"第三章 会计科目\",\"startTime\":" + (start + 86400 * 1000L)
                + ",\"endTime\":" + (start + 90000 * 1000L) + ",\"status\":0},"
                + "{\"liveId\":302,\"categoryId\":14,\"liveName\":\"第二章 会计要素\",\"startTime\":" + start
                + ",\"endTime\":" + (start + 3600 * 1000L) + ",\"status\":0}]");
        HomeActivity home = openStudyTab();
        // The booking label shows once today's strip has loaded, so waiting for it means the
        // absence check below is not just an early check.
        Wait.until(() -> Screen.text(home, "预约直播") != null);
        assertNotNull(Screen.text(home, "第二章 会计要素"));
        assertNull(Screen.text(home, "第三章 会计科目"));
    }

    @Test
    public void entriesOpenMyCoursesAndFreeVideosWithTheNewcomerGiftOnce() throws Exception {
        HomeActivity home = openStudyTab();
        Screen.tap(home, "我的课程");
        assertEquals(StudyMyCourseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.iv_free_video).performClick();
        // The first free-video tap shows the newcomer-gift toast and still opens the free-video
        // screen.
        assertEquals(home.getString(R.string.mast_teacher_receive_tip), Screen.toast());
        assertEquals(StudyFreeVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Clearing the recorded toasts makes the null check below show that no toast came from the
        // second tap, rather than one left from the first.
        ShadowToast.reset();
        home.findViewById(R.id.iv_free_video).performClick();
        assertNull(Screen.toast());
        assertEquals(StudyFreeVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.iv_point_video).performClick();
        assertEquals(StudyIntegralVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLiveBannerOpensItsLiveRoom() throws Exception {
        // An ad of type 1 whose param field is itself a JSON string, so the quotes are escaped
        // twice. After parsing it holds {"liveId":301}, which the banner tap must turn into a live
        // room for live 301.
        server.seed("ads", "[{\"adId\":2,\"imgUrl\":\"\",\"position\":1,\"type\":1,\"param\":\"{\\\"liveId\\\":301}\",\"categoryId\":14}]");
        HomeActivity home = openStudyTab();
        BGABanner banner = (BGABanner) home.findViewById(R.id.banner_discover);
        // Banner images are created only after the ads load, so index 0 is null until then.
        Wait.until(() -> banner.getItemImageView(0) != null);
        banner.getItemImageView(0).performClick();
        // The live room is not started at once on click, so the test polls with peek, which leaves
        // the intent in place for the get that follows.
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, ((LiveCourse) live.getSerializableExtra("liveInfo")).liveId);
    }
}
