/*
 * Checks that coupons are counted and listed under their status tabs. The coupon helper builds
 * each JSON record, and five records are seeded for two users. The screen is opened with from=0,
 * and the test waits for the expired count to appear. It then checks the tab titles and the
 * contents of the first pager page.
 */
package com.draremex.yijian.generalpart.coupons.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds one coupon record in which id, owner uid, status, face amount and limitEndDate in
     * millis vary; the other fields are fixed. Going by the assertions, status 1 lands in the
     * unused tab, 2 in used and 3 in expired.
     */
    private static String coupon(int id, int uid, int status, double amount, long end) {
        return "{\"uid\":" + uid + ",\"couponId\":" + id + ",\"couponType\":1,\"couponStatus\":" + status + ",\"nominalAmount\":" + amount
                + ",\"limitAmount\":100,\"limitStartDate\":1700000000000,\"limitEndDate\":" + end
                + ",\"enable\":true,\"categoryIds\":[],\"goodsIds\":[],\"categoryVos\":[],\"goods\":[]}";
    }

    @Test
    public void couponsAreListedUnderTheirStatus() throws Exception {
        // Worked counts for uid 1: coupon 1 has status 1, coupon 2 status 2, and coupons 3 and 4
        // status 3, which gives tab counts of 1, 1 and 2. Coupon 5 has status 1 but belongs to uid
        // 2, so the unused count stays at 1.
        server.seed("coupons", "[" + coupon(1, 1, 1, 20, 4102444800000L) + "," + coupon(2, 1, 2, 30, 4102444800000L) + ","
                + coupon(3, 1, 3, 40, 1710000000000L) + "," + coupon(4, 1, 3, 45, 1710000000000L) + "," + coupon(5, 2, 1, 50, 4102444800000L) + "]");
        Session.logIn(14);
        final FragmentActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class).putExtra("from", 0)).setup().get();
        // The expired title is the last thing the test needs, so it waits for that title rather
        // than a fixed delay.
        Wait.until(() -> Screen.text(coupons, "已过期（2）") != null);

        assertNotNull(Screen.text(coupons, "未使用（1）"));
        assertNotNull(Screen.text(coupons, "已使用（1）"));
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives page 0, so this
        // fetches the view of the unused-coupons page.
        View unused = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        assertNotNull(Screen.text(unused, "20元"));
        // Coupon 2 (30) is used, so it must not appear on the unused page.
        assertNull(Screen.text(unused, "30元"));
        // Coupon 5 (50) is unused but belongs to another uid, so it must not appear either.
        assertNull(Screen.text(unused, "50元"));
    }
}
