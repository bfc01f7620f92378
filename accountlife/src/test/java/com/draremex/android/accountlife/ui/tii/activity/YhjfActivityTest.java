/*
 * Checks the secret-paper screen. open signs in a seeded user, seeds the paper groups and their
 * buy info, opens the screen for course 0, and waits until a group and its child row show. The
 * tests check three things. An unbought paper blocks its test and sends the buy icon to payment.
 * Papers past their end time are hidden, and the remaining days are counted. A bought paper,
 * marked by a HavedYhjf row linking user and paper, opens its questions.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForYhjf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YhjfActivityTest {

    /**
     * One paper with price 990 whose only child is a pointer to YhjfBuyInfo row b1.
     */
    static final String PAPERS = "[{\"objectId\":\"y1\",\"courseid\":\"0\",\"order\":1,\"endtime\":\"2099-12-31 23:59:59\",\"name\":\"2017年机密真题\","
            + "\"righttitle\":\"真题一套\",\"price\":990,\"paper\":[" + KhzyActivityTest.pointer("YhjfBuyInfo", "b1") + "]}]";

    static YhjfActivity open() throws Exception {
        return open(PAPERS);
    }

    /**
     * Each call reseeds these four tables, so a test that needs extra rows such as HavedYhjf seeds
     * them before calling.
     */
    static YhjfActivity open(String papers) throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("YhjfInfo", papers);
        Cloud.seed("YhjfBuyInfo", "[{\"objectId\":\"b1\",\"name\":\"会计基础真题\",\"content\":\"50道\"}]");
        YhjfActivity yhjf = Robolectric.buildActivity(YhjfActivity.class, new Intent(RuntimeEnvironment.getApplication(), YhjfActivity.class)
                .putExtra("courseId", 0).putExtra("title", "会计基础")).setup().get();
        final ExpandableListView list = (ExpandableListView) yhjf.findViewById(R.id.ex);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // More than one child means the group row and at least one expanded child row are
                // drawn.
                return list.getChildCount() > 1;
            }
        });
        return yhjf;
    }

    @Test
    public void unboughtPaperGoesToPayment() throws Exception {
        YhjfActivity yhjf = open();
        ExpandableListView list = (ExpandableListView) yhjf.findViewById(R.id.ex);
        assertEquals("真题一套", ((TextView) list.getChildAt(0).findViewById(R.id.tv_yhjf_right_title)).getText().toString());
        assertEquals("会计基础真题", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // With no HavedYhjf row the child's to-do-test icon only shows a toast and starts nothing.
        list.getChildAt(1).findViewById(R.id.iv_to_do_test).performClick();
        assertEquals("请先购买本套真题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(yhjf).getNextStartedActivity());

        list.getChildAt(0).findViewById(R.id.iv_isbuy).performClick();
        shadowOf(getMainLooper()).idle();
        Intent pay = shadowOf(yhjf).getNextStartedActivity();
        assertEquals(PayDetailActivityForYhjf.class.getName(), pay.getComponent().getClassName());
        // The stored price 990 reaches payment as 990 / 100 = 9.9.
        assertEquals(9.9, pay.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void onlyPapersNotYetEndedAreListed() throws Exception {
        // The end time is 10 days and 12 hours ahead in local time; the extra 12 hours keep a
        // whole-day count at 10 even if the screen reads the clock a little later.
        String tenDaysOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (10 * 24 + 12) * 3600 * 1000L));
        // The first paper's end time has passed, so only the second paper should be kept.
        YhjfActivity yhjf = open("[{\"objectId\":\"y0\",\"courseid\":\"0\",\"order\":1,\"endtime\":\"2017-06-30 23:59:59\",\"name\":\"2016年机密真题\",\"paper\":[]},"
                + "{\"objectId\":\"y1\",\"courseid\":\"0\",\"order\":2,\"endtime\":\"" + tenDaysOn + "\",\"name\":\"2017年机密真题\",\"paper\":["
                + KhzyActivityTest.pointer("YhjfBuyInfo", "b1") + "]}]");
        ExpandableListView list = (ExpandableListView) yhjf.findViewById(R.id.ex);
        // One group left after the ended paper is dropped.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("2017年机密真题", ((TextView) list.getChildAt(0).findViewById(R.id.tv_yhjf_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_remainder_day)).getText().toString().startsWith("距离机密真题销毁还剩:10天"));
    }

    @Test
    public void boughtPaperOpensItsQuestions() throws Exception {
        // The HavedYhjf row points at user u1 and paper y1 and is seeded before open, which does
        // not reseed that table.
        Cloud.seed("HavedYhjf", "[{\"objectId\":\"h1\",\"user\":" + KhzyActivityTest.pointer("_User", "u1")
                + ",\"yhjf\":" + KhzyActivityTest.pointer("YhjfInfo", "y1") + "}]");
        YhjfActivity yhjf = open();
        ExpandableListView list = (ExpandableListView) yhjf.findViewById(R.id.ex);
        list.getChildAt(1).findViewById(R.id.iv_to_do_test).performClick();
        Intent exam = shadowOf(yhjf).getNextStartedActivity();
        assertEquals(ExamDetailActivityForKhzy.class.getName(), exam.getComponent().getClassName());
        // paperid carries the child's YhjfBuyInfo id b1, not the paper id y1.
        assertEquals("b1", exam.getStringExtra("paperid"));
    }
}
