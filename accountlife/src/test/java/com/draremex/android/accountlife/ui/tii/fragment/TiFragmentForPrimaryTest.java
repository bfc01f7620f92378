package com.draremex.android.accountlife.ui.tii.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiFragmentForPrimaryTest {

    /** Opens the practice tab of the first course on a plain screen. */
    static TiFragmentForPrimary open() {
        Bundle args = new Bundle();
        args.putInt("courseid", 0);
        args.putString("title", "会计基础");
        TiFragmentForPrimary ti = new TiFragmentForPrimary();
        ti.setArguments(args);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ti).commitNow();
        return ti;
    }

    /** When the chapter list comes to rest, the dimmed float button comes back a second later, without holding up the screen. */
    @Test
    public void floatButtonReturnsAfterTheListRests() throws Exception {
        Cloud.seed("Course", "[]");
        TiFragmentForPrimary ti = open();
        FragmentActivity main = ti.getActivity();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv);
        // the layout's own float button, after the list (whose header holds another of that id)
        View floatBtn = ((ViewGroup) list.getParent()).getChildAt(4);
        assertEquals(R.id.iv_float_btn, floatBtn.getId());
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0.7f, floatBtn.getAlpha(), 0);
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1.0f, floatBtn.getAlpha(), 0);
        assertEquals(0, floatBtn.getScrollX());
    }

    /** Once the announcements rotate, leaving the screen stops the rotation instead of leaving it to fire on for ever. */
    @Test
    public void announcementsStopRotatingWhenTheViewGoes() throws Exception {
        Cloud.seed("Course", "[]");
        Cloud.seed("indexgonggao", "[{\"objectId\":\"g1\",\"type\":1,\"androidorios\":\"0\",\"index\":1,\"content\":\"一\"},"
                + "{\"objectId\":\"g2\",\"type\":1,\"androidorios\":\"1\",\"index\":2,\"content\":\"二\"}]");
        TiFragmentForPrimary ti = open();
        FragmentActivity main = ti.getActivity();
        shadowOf(getMainLooper()).idle();
        assertTrue(ti.handler.hasCallbacks(ti.tipsRunnable));
        main.getSupportFragmentManager().beginTransaction().remove(ti).commitNow();
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertFalse(ti.handler.hasCallbacks(ti.tipsRunnable));
    }
}
