/*
 * Drives a course purchase end to end. The detail screen for course lc1 is loaded from seeded
 * rows, its buy button opens PayDetailActivityForNew, and the pay screen's button is clicked
 * twice. The first click runs with no prepared payment result and must leave HavedLiveCourse
 * empty. The second runs after PayTask.setNextResultForTest and must add a row for the user and
 * course. The detail activity stays alive across both clicks, so its button text reflects the
 * purchase without the screen being reopened.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseDetailActivityForNewTest {

    /** Buying a course goes to Alipay; an unpaid answer buys nothing, a paid one records the purchase and the detail shows it bought. */
    @Test
    public void onlyAPaidPurchaseBuysTheCourse() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000001\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc1\",\"name\":\"初级会计实务冲刺班\",\"teachers\":\"张老师\",\"introduce\":\"冲刺班介绍\","
                + "\"price\":19900,\"count\":30,\"level\":2,\"endDate\":\"2099-12-31 00:00:00\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseDetailActivityForNew.class)
                .putExtra("objectid", "lc1").putExtra("type", 1).putExtra("isbuy", false);
        final LiveCourseDetailActivityForNew detail = Robolectric.buildActivity(LiveCourseDetailActivityForNew.class, intent).setup().get();
        // The seeded price 19900 is shown divided by 100, giving "￥199.0". Waiting on it confirms
        // the course row has been loaded before anything else is read.
        Wait.until(() -> "￥199.0".contentEquals(((TextView) detail.findViewById(R.id.tv_price)).getText()));
        assertEquals("还剩30席位", ((TextView) detail.findViewById(R.id.tv_course_count)).getText().toString());
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.bt_buy)).getText().toString());

        detail.findViewById(R.id.bt_buy).performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayDetailActivityForNew.class.getName(), payIntent.getComponent().getClassName());
        // The pay screen is built from the very Intent the detail screen started, so it carries
        // whatever course data the detail passed along.
        PayDetailActivityForNew pay = Robolectric.buildActivity(PayDetailActivityForNew.class, payIntent).setup().get();
        pay.findViewById(R.id.bt_pay).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // An empty array after the unfinished payment shows nothing was written before the paid
        // attempt.
        assertEquals("[]", Cloud.rows("HavedLiveCourse").trim());
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.bt_buy)).getText().toString());

        // The next PayTask call returns this result code. The rest of the test shows the pay
        // screen records the purchase for it.
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.bt_pay).performClick();
        Wait.until(() -> Cloud.rows("HavedLiveCourse").contains("lc1"));
        assertTrue(Cloud.rows("HavedLiveCourse").contains("u1"));
        assertEquals("已购买", ((TextView) detail.findViewById(R.id.bt_buy)).getText().toString());
        assertFalse(detail.findViewById(R.id.bt_buy).isEnabled());
    }
}
