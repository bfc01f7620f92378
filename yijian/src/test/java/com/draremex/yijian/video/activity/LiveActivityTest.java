/*
 * Robolectric tests for the live room in live mode and in audition playback. live(status) builds
 * one fixed course: id 302, started a minute ago, two hours long, with its webcast id and token.
 * Status 0 is passed for a live and 2 for a playback. The tests pass that course as the liveInfo
 * extra, wait for the join toast or the buy label, and then check the chat list or the purchase
 * intent.
 */
package com.draremex.yijian.video.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.study.goods.activity.StudyPayActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.video.bean.PlayBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static LiveCourse live(int status) {
        LiveCourse live = new LiveCourse();
        live.liveId = 302;
        live.liveName = "经济法基础 第一章 总论";
        // Starting a minute in the past puts now inside the live's time span, which ends 7200000
        // ms (two hours) after its start.
        live.startTime = System.currentTimeMillis() - 60000;
        live.endTime = live.startTime + 7200000;
        live.status = status;
        live.webcastId = "gs302";
        live.token = "t302";
        return live;
    }

    @Test
    public void joinsTheLiveRoomAndShowsTheChatSent() throws Exception {
        Session.logIn(14);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("isLive", true).putExtra("liveInfo", live(0));
        final LiveActivity room = Robolectric.buildActivity(LiveActivity.class, open).setup().get();
        // Chat only works after the room is joined, so the test waits for the join-success toast
        // before sending.
        Wait.until(() -> "加入成功".equals(Screen.toast()));
        assertEquals("加入成功", Screen.toast());

        EditText input = (EditText) room.findViewById(R.id.et_chat);
        input.setText("老师好");
        Screen.tap(room, "发送");
        final ListView chat = (ListView) room.findViewById(R.id.lv_chat);
        Wait.until(() -> chat.getAdapter() != null && chat.getAdapter().getCount() > 0);
        // Index 0 is the local copy of the sent message, which has the fixed sender label for the
        // user.
        OnlineChatBean mine = (OnlineChatBean) chat.getAdapter().getItem(0);
        assertEquals("我", mine.sender);
        assertEquals("老师好", mine.content);
        // Sending must clear the input field.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void auditionOfAnUnboughtCourseOffersItsPurchase() throws Exception {
        Session.logIn(14);
        LiveCourse playback = live(2);
        PlayBack item = new PlayBack();
        item.playbackId = 3021;
        item.token = "pt302";
        item.webcastId = "pb302";
        // The playback course carries one playback item with its own id, token and webcast id,
        // separate from the course's.
        playback.playBackList.add(item);
        Goods4SaleVo goods = new Goods4SaleVo();
        goods.goodsId = 101;
        goods.goodsName = "初级会计职称 全科精讲班";
        goods.amount = 398;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("isLive", false).putExtra("liveInfo", playback)
                .putExtra("IS_AUDITION", true).putExtra("AUDITION_GOODS_DATA_BEAN", goods);
        final LiveActivity room = Robolectric.buildActivity(LiveActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(room, "立即购买") != null);
        Screen.tap(room, "立即购买");
        Intent pay = shadowOf(room).getNextStartedActivity();
        assertEquals(StudyPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the same goods under a different extra key, GOODS_DATA_BEAN.
        assertEquals(101, ((Goods4SaleVo) pay.getSerializableExtra("GOODS_DATA_BEAN")).goodsId);
    }

    @Test
    public void theChatSentToTheRoomCarriesItsText() throws Exception {
        Session.logIn(14);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("isLive", true).putExtra("liveInfo", live(0));
        final LiveActivity room = Robolectric.buildActivity(LiveActivity.class, open).setup().get();
        Wait.until(() -> "加入成功".equals(Screen.toast()));

        ((EditText) room.findViewById(R.id.et_chat)).setText("请问第二节讲什么");
        Screen.tap(room, "发送");
        final ListView chat = (ListView) room.findViewById(R.id.lv_chat);
        // the room hands the public message back; it must show the text that was sent
        Wait.until(() -> chat.getAdapter() != null && chat.getAdapter().getCount() > 1);
        // Index 1 is the copy the room sends back, after the local copy at index 0.
        OnlineChatBean fromRoom = (OnlineChatBean) chat.getAdapter().getItem(1);
        assertEquals("请问第二节讲什么", fromRoom.content);
    }
}
