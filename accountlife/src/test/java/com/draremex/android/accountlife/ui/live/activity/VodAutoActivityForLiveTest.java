/*
 * Tests VodAutoActivityForLive, opened with a channel "type" string, against Liveforyx schedule
 * rows dated today. A row of the matching type that covers the current time shows the channel and
 * its chat. The chat's buy button opens a buy panel that leads to PayDetailActivityForNew with the
 * linked LiveCourse. A row of another type leaves only the no-live view.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.view.View;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodAutoActivityForLiveTest {

    /**
     * Every test needs a logged-in user and course lc1, which channel rows point to through
     * "livecourse".
     */
    @Before
    public void seed() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc1\",\"name\":\"初级会计实务冲刺班\",\"teachers\":\"张老师\",\"price\":19900,\"count\":30}]");
    }

    /**
     * The type is passed as a String extra; in these tests a channel row is shown only when its
     * "type" field equals it.
     */
    private VodAutoActivityForLive open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodAutoActivityForLive.class).putExtra("type", type);
        return Robolectric.buildActivity(VodAutoActivityForLive.class, intent).setup().get();
    }

    /** The 24-hour channel on now shows its chat, whose buy button opens the course's buy panel and then payment. */
    @Test
    public void channelOnNowOffersItsCourse() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // A window from 00:00 to 23:59 on today's date keeps the channel on air whenever the test
        // runs, and type A matches open("A").
        Cloud.seed("Liveforyx", "[{\"objectId\":\"y1\",\"date\":\"" + today + "\",\"start_time\":\"00:00\",\"end_time\":\"23:59\",\"type\":\"A\","
                + "\"liveid\":\"yx1\",\"livepass\":\"333\",\"livecourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"lc1\"}}]");
        final VodAutoActivityForLive live = open("A");
        // buy may not be found right after setup(), so the test waits until it exists.
        Wait.until(() -> live.findViewById(R.id.buy) != null);
        live.findViewById(R.id.buy).performClick();
        Wait.until(() -> live.findViewById(R.id.tv_buy) != null);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_yc).getVisibility());

        live.findViewById(R.id.tv_buy).performClick();
        Intent pay = shadowOf(live).getNextStartedActivity();
        assertEquals(PayDetailActivityForNew.class.getName(), pay.getComponent().getClassName());
        // The course row travels to the pay screen as JSON under "LiveCourse", so its name appears
        // in that string.
        assertTrue(pay.getStringExtra("LiveCourse").contains("初级会计实务冲刺班"));
    }

    /** With no channel of the user's type on now, the screen says there is no live. */
    @Test
    public void noChannelShowsNoLive() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Type C does not match the opened type A, even though the window covers the whole day.
        Cloud.seed("Liveforyx", "[{\"objectId\":\"y1\",\"date\":\"" + today + "\",\"start_time\":\"00:00\",\"end_time\":\"23:59\",\"type\":\"C\"}]");
        final VodAutoActivityForLive live = open("A");
        Wait.until(() -> live.findViewById(R.id.ll_no_live).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_no_live).getVisibility());
        // The pager is taken out of layout (GONE), not just hidden, when there is no live.
        assertEquals(View.GONE, live.findViewById(R.id.pager).getVisibility());
    }
}
