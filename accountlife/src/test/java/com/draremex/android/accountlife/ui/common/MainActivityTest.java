/*
 * Exercises the tabs and routing of MainActivity. RealTabHost lets TabHost run its own code, so a
 * tap on a tab view switches tabs, and each fragment is found by a tag equal to its tab title. The
 * other tests cover the live-tab label, driven by LiveSubject rows seeded through Cloud; push
 * routing through PushClickHandler and a local "ACTION_UMENG_PUSH" broadcast; and exit on a second
 * back press.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.PushClickHandler;
import com.draremex.android.accountlife.AppContext;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.live.fragment.LiveFragmentForNew3;
import com.draremex.android.accountlife.ui.me.fragment.NewMeFragment;
import com.draremex.android.accountlife.ui.tii.fragment.StudyFragment;
import com.draremex.android.accountlife.ui.video.fragment.VideoFragment;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Four tabs; tapping each shows its fragment. */
    @Test
    public void tabsOpenTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // titles and fragments are paired by index, and each title is also the tag its fragment is
        // looked up by.
        String[] titles = {"做题", "视频", "直播", "我"};
        Class<?>[] fragments = {StudyFragment.class, VideoFragment.class, LiveFragmentForNew3.class, NewMeFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Walks from the last tab down to the first, so each tap moves away from the tab shown
        // before it and the loop ends on tab 0.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
            tabs.getChildTabViewAt(i).performClick();
            idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(titles[i]);
            // The fragment must be of the expected class and visible, not merely added.
            assertTrue(fragments[i].isInstance(shown) && shown.isVisible());
        }
    }

    /** A live lesson on now turns the live tab into 直播中; another day's does not. */
    @Test
    public void todaysLiveLessonMarksTheLiveTab() throws Exception {
        // Today's date in the same yyyy-MM-dd form as the rows' date field.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // One row dated 2001-01-01 and one dated today, both with the slot 00:00-23:59, so the
        // current time falls inside today's slot at any hour the test runs.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"s1\",\"name\":\"会计基础\",\"date\":\"2001-01-01\",\"time\":\"00:00-23:59\"},"
                + "{\"objectId\":\"s2\",\"name\":\"会计基础\",\"date\":\"" + today + "\",\"time\":\"00:00-23:59\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the query result reach the tab label before it is read.
        idleMainLooper();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Index 2 is the live tab, fourth title list entry "直播".
        assertEquals("直播中", ((TextView) tabs.getChildTabViewAt(2).findViewById(R.id.textview)).getText().toString());

        // Only the past row is left, and a new MainActivity is built so the label is worked out
        // again.
        Cloud.seed("LiveSubject", "[{\"objectId\":\"s1\",\"date\":\"2001-01-01\",\"time\":\"00:00-23:59\"}]");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        assertEquals("直播", ((TextView) tabs.getChildTabViewAt(2).findViewById(R.id.textview)).getText().toString());
    }

    /** A tapped web push opens the main screen, which opens the page; a live push moves a running main screen to the live tab. */
    @Test
    public void pushesRouteThroughTheMainScreen() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        // Type "2" with a url is the web push; extras are put as strings.
        msg.extra.put("type", "2");
        msg.extra.put("url", "http://127.0.0.1/notice.html");
        new PushClickHandler(app).dealWithCustomAction(app, msg);
        // The handler starts MainActivity from the application, so the intent is read from the
        // application's shadow.
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // MainActivity is built from that same intent so it sees the push extras and passes the
        // url on to WebActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice.html", web.getStringExtra("url"));

        // Unlike the click extras, type here is the int 1; it moves the already running main
        // screen to tab 2.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_UMENG_PUSH").putExtra("type", 1));
        idleMainLooper();
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    /** Back once warns, back again within two seconds exits. */
    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press shows the toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press follows at once, well within two seconds.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
