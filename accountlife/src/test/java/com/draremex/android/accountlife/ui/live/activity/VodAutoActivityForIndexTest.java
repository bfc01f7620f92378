/*
 * Covers VodAutoActivityForIndex, the replay screen opened with a serialized LiveSubject in
 * "livesubject". One test uses the chat list, which is filled from VodChat rows of the same lesson
 * and stores what is sent. Others check the 倍速 popup, how onVideoSize reports rearrange the views
 * in live_detail_doc_rl, and that change() and liveshow() do nothing before the replay is ready.
 * The last checks that the "yanzheng" flag without a user redirects to the course page before
 * anything plays.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodAutoActivityForIndexTest {

    /**
     * Minimal lesson: an objectId, a replay id and the lc9 course pointer, which the redirect test
     * expects as "objectid".
     */
    static final String LESSON = "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"huifangid\":\"vod1\","
            + "\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc9\"}}";

    /**
     * Joins the name and content views of chat row i. The expected strings carry the separator as
     * the two views show it together.
     */
    static String row(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_chat_name)).getText() + ""
                + ((TextView) list.getChildAt(i).findViewById(R.id.tv_chat_content)).getText();
    }

    /** The room's chat shows the lesson's stored messages; a sent message is shown and saved, an empty one refused. */
    @Test
    public void chatShowsHistoryAndSentMessages() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\",\"nickname\":\"小王\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // v2 belongs to lesson ls9, so only v1 should appear in ls1's chat.
        Cloud.seed("VodChat", "[{\"objectId\":\"v1\",\"chat\":\"大家好\",\"nickname\":\"张老师\",\"livesubjectid\":\"ls1\",\"time\":\"1\"},"
                + "{\"objectId\":\"v2\",\"chat\":\"别的课\",\"nickname\":\"李四\",\"livesubjectid\":\"ls9\",\"time\":\"1\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForIndex.class)
                .putExtra("livesubject", "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"name\":\"新品发布会\","
                        + "\"huifangid\":\"vod1\",\"huifangpass\":\"222\",\"time\":\"00:00-23:59\",\"date\":\"2017-01-01\",\"liveCourse\":"
                        + "{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc9\"}}");
        final VodAutoActivityForIndex room = Robolectric.buildActivity(VodAutoActivityForIndex.class, intent).setup().get();
        // The chat list view may not exist right after setup(), so the wait checks for null before
        // counting rows.
        Wait.until(() -> room.findViewById(R.id.chat_context_listview) != null
                && ((ListView) room.findViewById(R.id.chat_context_listview)).getChildCount() == 1);
        final ListView chat = (ListView) room.findViewById(R.id.chat_context_listview);
        assertEquals("张老师:大家好", row(chat, 0));

        TextView edit = (TextView) room.findViewById(R.id.chat_edittext);
        room.findViewById(R.id.chat_sendmsg).performClick();
        // Idling lets the refusal's toast be shown before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());

        edit.setText("老师好");
        room.findViewById(R.id.chat_sendmsg).performClick();
        Wait.until(() -> chat.getChildCount() == 2);
        assertEquals("小王:老师好", row(chat, 1));
        assertEquals("", edit.getText().toString());
        // The list and the stored rows are checked separately, so the saved row is waited for on
        // its own. It is third, after v1 and v2.
        Wait.until(() -> new JSONArray(Cloud.rows("VodChat")).length() == 3);
        JSONObject saved = new JSONArray(Cloud.rows("VodChat")).getJSONObject(2);
        assertEquals("老师好", saved.getString("chat"));
        assertEquals("小王", saved.getString("nickname"));
        assertEquals("ls1", saved.getString("livesubjectid"));
    }

    /** The 倍速 button opens the speed choices; picking one closes them. */
    @Test
    public void speedButtonOpensTheSpeedChoices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForIndex.class)
                .putExtra("livesubject", "{\"__type\":\"Object\",\"className\":\"LiveSubject\",\"objectId\":\"ls1\",\"huifangid\":\"vod1\","
                        + "\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc9\"}}");
        VodAutoActivityForIndex room = Robolectric.buildActivity(VodAutoActivityForIndex.class, intent).setup().get();
        room.findViewById(R.id.iv_beisu).performClick();
        // The speed choices are shown as a PopupWindow, taken from the application's shadow as the
        // most recent one opened.
        PopupWindow speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(speeds.isShowing());
        ((RadioGroup) speeds.getContentView().findViewById(R.id.rg)).check(R.id.rb2);
        assertFalse(speeds.isShowing());
    }

    /** The player's first video-size reports, as playback starts and then as it changes, switch between the replay's views. */
    @Test
    public void videoSizeReportsSwitchTheViews() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForIndex.class).putExtra("livesubject", LESSON);
        final VodAutoActivityForIndex room = Robolectric.buildActivity(VodAutoActivityForIndex.class, intent).setup().get();
        // Waiting for iv_control to become clickable makes sure the replay has been set up before
        // sizes are reported.
        Wait.until(() -> room.findViewById(R.id.iv_control).isClickable());
        ViewGroup views = (ViewGroup) room.findViewById(R.id.live_detail_doc_rl);
        // The first report leaves two views in the group with the first one hidden. A second,
        // identical report makes it visible again, so the outcome depends on how many reports came
        // before, not on the size.
        room.onVideoSize(640, 360, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, views.getChildCount());
        assertEquals(View.INVISIBLE, views.getChildAt(0).getVisibility());
        room.onVideoSize(640, 360, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, views.getChildAt(0).getVisibility());
    }

    /** Taps on the view switch and restore buttons before the replay has arrived do nothing. */
    @Test
    public void switchButtonsBeforeTheReplayDoNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForIndex.class).putExtra("livesubject", LESSON);
        // Only create() runs, so the activity is not started and iv_control is still not
        // clickable.
        VodAutoActivityForIndex room = Robolectric.buildActivity(VodAutoActivityForIndex.class, intent).create().get();
        assertFalse(room.findViewById(R.id.iv_control).isClickable());
        room.change();
        room.liveshow();
        assertEquals(0, ((ViewGroup) room.findViewById(R.id.live_detail_doc_rl)).getChildCount());
    }

    /** A guest who opens a replay that needs checking is sent to the course page, and the replay is not played. */
    @Test
    public void checkedReplaySendsGuestToTheCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForIndex.class)
                .putExtra("livesubject", LESSON).putExtra("yanzheng", true);
        VodAutoActivityForIndex room = Robolectric.buildActivity(VodAutoActivityForIndex.class, intent).setup().get();
        // With no user seeded, the redirect happens inside setup(), so no waiting is needed.
        assertTrue(room.isFinishing());
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivityForNew.class.getName(), course.getComponent().getClassName());
        assertEquals("lc9", course.getStringExtra("objectid"));
        // After pending main-thread work runs, the control stays unclickable and no total time is
        // shown, so playback never began.
        shadowOf(getMainLooper()).idle();
        assertFalse(room.findViewById(R.id.iv_control).isClickable());
        assertEquals("", ((TextView) room.findViewById(R.id.palyalltime)).getText().toString());
    }
}
