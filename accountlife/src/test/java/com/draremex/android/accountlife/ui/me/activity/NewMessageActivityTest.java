/*
 * Tests the message list screen against seeded "NewMessage" rows. The first test opens a message's
 * detail page and checks that its unread point goes away. The second test clears the list, then
 * reopens the screen with the same rows plus a new one and checks that only the new one is listed.
 * State from the first activity instance carries over to a second instance built within the same
 * test.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {

    /**
     * The array is left without its closing bracket so each test can append rows and the final "]"
     * itself. The m2 row has type "2", and no test expects it to appear in the list.
     */
    private static final String MESSAGES = "[{\"objectId\":\"m1\",\"title\":\"考试报名通知\",\"type\":\"0\",\"index\":0,\"murl\":\"http://example.com/m1\"},"
            + "{\"objectId\":\"m2\",\"title\":\"内部消息\",\"type\":\"2\",\"index\":9}";

    @Test
    public void aMessageOpensItsDetail() throws Exception {
        Cloud.seed("NewMessage", MESSAGES + "]");
        NewMessageActivity list = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        idleMainLooper();
        ListView lv = (ListView) list.findViewById(R.id.lv_message);
        // Two rows are seeded but only one is listed, because m2 (type "2") is left out.
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("考试报名通知", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        // The point is VISIBLE while the message has not been opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_point).getVisibility());

        // The tap starts the detail activity, and its intent carries m1's murl, which the WebView
        // then loads.
        lv.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        assertEquals("http://example.com/m1", shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
        // The row view is built again from the adapter so that it shows the state after the tap;
        // the point is INVISIBLE rather than GONE.
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_message_point).getVisibility());
    }

    @Test
    public void clearedMessagesStayClearedAndNewOnesShow() throws Exception {
        Cloud.seed("NewMessage", MESSAGES + ",{\"objectId\":\"m3\",\"title\":\"开课提醒\",\"type\":\"1\",\"index\":1}]");
        NewMessageActivity list = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        idleMainLooper();
        // Of the three seeded rows, m1 (type "0") and m3 (type "1") are listed, and m2 (type "2")
        // is not.
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_message)).getAdapter().getCount());
        // The title bar's right button clears every listed message at once.
        list.findViewById(R.id.title_bar_right_button).performClick();
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_message)).getAdapter().getCount());

        // The new seed repeats the cleared m1 and m3 and adds m4, so the second screen must tell
        // old rows from new ones.
        Cloud.seed("NewMessage", MESSAGES + ",{\"objectId\":\"m3\",\"title\":\"开课提醒\",\"type\":\"1\",\"index\":1},"
                + "{\"objectId\":\"m4\",\"title\":\"新题上线\",\"type\":\"0\",\"index\":2}]");
        NewMessageActivity again = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        idleMainLooper();
        ListView lv = (ListView) again.findViewById(R.id.lv_message);
        // Only m4 is listed: m1 and m3 stay cleared, and m2 is still filtered out by its type.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("新题上线", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_message_title)).getText().toString());
    }
}
