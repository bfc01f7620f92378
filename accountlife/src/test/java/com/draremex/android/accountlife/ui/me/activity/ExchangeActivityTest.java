/*
 * Robolectric tests for the coin exchange centre and its detail screen. seedUser stores a current
 * user with a coin balance and one Exchange offer priced at 200. openDetail taps the offer in the
 * centre's list and builds the detail activity from the intent that was started. The tests check
 * that redeeming with enough coins takes 200 coins and gives the user the first free account. They
 * check that too few coins, or no account left, changes nothing and shows a hint. They also check
 * that tapping the list header starts no screen.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    /**
     * exchangePrice 200 decides the outcomes: a user with 300 is left with 100 after redeeming,
     * and a user with 100 is short.
     */
    private static final String EXCHANGE = "[{\"objectId\":\"e1\",\"goodsName\":\"初级会计实务精讲\",\"promotionName\":\"精讲课\","
            + "\"exchangePrice\":200,\"orginalPrice\":298,\"status\":0,\"index\":1,\"coupons\":0}]";
    /**
     * Format arguments are the objectId and the account name; every account points at offer e1 and
     * starts with no user field.
     */
    private static final String ACCOUNT = "{\"objectId\":\"%s\",\"account\":\"%s\",\"password\":\"123456\","
            + "\"exchange\":{\"__type\":\"Pointer\",\"className\":\"Exchange\",\"objectId\":\"e1\"}}";

    /**
     * Seeds the user, makes it the current user, and stores the single offer, so each call leaves
     * one user as current.
     */
    private static void seedUser(String id, int price) throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"" + id + "\",\"username\":\"13800000000\",\"password\":\"abc123\",\"price\":" + price + "}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"" + id + "\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("Exchange", EXCHANGE);
    }

    /** Opens the exchange centre and taps the listed course, as the user does. */
    private static Button openDetail() throws Exception {
        final ExchangeActivity centre = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        final ListView lv = (ListView) centre.findViewById(R.id.lv);
        // A count of 2 for one seeded offer is the header at position 0 plus the offer at position
        // 1.
        Wait.until(() -> lv.getAdapter().getCount() == 2);
        // Position 1 is the offer; a null view is enough for the click listener to receive the
        // position.
        lv.performItemClick(null, 1, 0);
        Intent next = shadowOf(centre).getNextStartedActivity();
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, next).setup().get();
        // Idling lets the detail screen finish loading, so the button text is set before it is
        // returned.
        idleMainLooper();
        return (Button) detail.findViewById(R.id.bt_exchange);
    }

    @Test
    public void redeemingGivesAnAccountAndTakesTheCoins() throws Exception {
        seedUser("u1", 300);
        Cloud.seed("ExchangeAccount", "[" + String.format(ACCOUNT, "a1", "kd001") + "," + String.format(ACCOUNT, "a2", "kd002") + "]");
        Button exchange = openDetail();
        // 立即兑换 is the label before redeeming.
        assertEquals("立即兑换", exchange.getText().toString());
        exchange.performClick();
        idleMainLooper();

        // 300 - 200 = 100 coins are left on the stored user.
        assertEquals(100, new JSONArray(Cloud.rows("_User")).getJSONObject(0).getInt("price"));
        JSONArray accounts = new JSONArray(Cloud.rows("ExchangeAccount"));
        // Only the first account, kd001, is given to u1; a2 stays without a user.
        assertEquals("u1", accounts.getJSONObject(0).getJSONObject("user").getString("objectId"));
        assertFalse(accounts.getJSONObject(1).has("user"));
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog shows the account that was given, and the button then switches to
        // 查看账号.
        assertEquals("kd001", ((TextView) success.findViewById(R.id.tv_course_account)).getText().toString());
        assertEquals("查看账号", exchange.getText().toString());
    }

    @Test
    public void tooFewCoinsOrNoAccountLeftRedeemsNothing() throws Exception {
        seedUser("u1", 100);
        Cloud.seed("ExchangeAccount", "[" + String.format(ACCOUNT, "a1", "kd001") + "]");
        Button exchange = openDetail();
        exchange.performClick();
        idleMainLooper();
        // The low-coin hint is a toast with its own view, so its text is read from the view's
        // first child rather than with getTextOfLatestToast.
        ViewGroup hint = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("学币不足，快去赚学币吧", ((TextView) hint.getChildAt(0)).getText().toString());
        // The balance is unchanged at 100 after the failed attempt.
        assertEquals(100, new JSONArray(Cloud.rows("_User")).getJSONObject(0).getInt("price"));

        // The second case has enough coins but an empty ExchangeAccount table, so only the
        // no-account check can stop it.
        seedUser("u2", 300);
        Cloud.seed("ExchangeAccount", "[]");
        // A fresh centre and detail screen are built for the new user.
        exchange = openDetail();
        exchange.performClick();
        idleMainLooper();
        assertEquals("该课程已兑换完", ShadowToast.getTextOfLatestToast());
        // The balance stays at 300 because nothing was redeemed.
        assertEquals(300, new JSONArray(Cloud.rows("_User")).getJSONObject(0).getInt("price"));
    }

    /** Tapping the list's header banner area opens nothing and keeps the exchange centre open. */
    @Test
    public void tappingTheListHeaderOpensNothing() throws Exception {
        seedUser("u1", 300);
        ExchangeActivity centre = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        final ListView lv = (ListView) centre.findViewById(R.id.lv);
        Wait.until(() -> lv.getAdapter().getCount() == 2);
        // Position 0 is the list header, not an offer.
        lv.performItemClick(null, 0, 0);
        idleMainLooper();
        // A null next intent means the click started no activity.
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertFalse(centre.isFinishing());
    }
}
