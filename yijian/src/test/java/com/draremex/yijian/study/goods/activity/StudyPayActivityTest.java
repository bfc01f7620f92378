/*
 * Robolectric tests for buying goods: the goods screen's buy button, order creation, payment
 * results, purchased state, price display and the address step. openPayment logs in, opens the
 * goods screen, taps buy and builds StudyPayActivity from the intent that tap starts. openGoods
 * only opens the goods screen and waits for its button text, and it does not log in. orders()
 * reads what the server fixture stored, so the tests can check the order a payment created.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StudyPayActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the goods as the study tab does, taps buy and opens the payment screen it starts. */
    private StudyPayActivity openPayment(long goodsId) throws Exception {
        Session.logIn(14);
        // Only the goods id is passed, so the goods screen has to load the rest before the buy
        // label appears.
        Intent info = new Intent(RuntimeEnvironment.getApplication(), LiveInfoActivity.class).putExtra("goods_id", goodsId);
        final LiveInfoActivity goods = Robolectric.buildActivity(LiveInfoActivity.class, info).setup().get();
        Wait.until(() -> Screen.text(goods, "立即购买") != null);
        Screen.tap(goods, "立即购买");
        Intent pay = shadowOf(goods).getNextStartedActivity();
        assertEquals(StudyPayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(StudyPayActivity.class, pay).setup().get();
    }

    /** Opens the goods as the study tab does and waits for its buy button's text. */
    private static LiveInfoActivity openGoods(long goodsId) throws Exception {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), LiveInfoActivity.class).putExtra("goods_id", goodsId);
        final LiveInfoActivity goods = Robolectric.buildActivity(LiveInfoActivity.class, info).setup().get();
        // The purchase button text is empty until the goods and order state load, and it then
        // reads either buy or enter, so the test waits for any text.
        Wait.until(() -> ((TextView) goods.findViewById(R.id.tv_purchase)).length() > 0);
        return goods;
    }

    private JsonArray orders() throws Exception {
        File f = new File(server.data, "orders.json");
        // An absent file means no order was written, so an empty array is returned and a check for
        // zero orders can pass without the file.
        return f.exists() ? new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), "UTF-8")).getAsJsonArray() : new JsonArray();
    }

    @Test
    public void theOrderIsCreatedAndStaysUnpaidWhenPaymentIsCancelled() throws Exception {
        StudyPayActivity pay = openPayment(101);
        // Alipay is chosen explicitly so the stored order's payType can be checked.
        Screen.tap(pay, "支付宝支付");
        Screen.tap(pay, "立即支付");
        // No payment result is set here, and the test expects a cancelled payment to show the
        // failure toast, with the order created but payStatus still 0.
        Wait.until(() -> "支付失败".equals(Screen.toast()));
        assertEquals("支付失败", Screen.toast());
        JsonArray orders = orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(101, order.get("goodsId").getAsInt());
        assertEquals("alipay", order.get("payType").getAsString());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaidAnswerOpensTheSuccessPage() throws Exception {
        StudyPayActivity pay = openPayment(101);
        // A test hook on PayTask that sets the answer of the next payment; the test name treats
        // "9000" as a paid answer.
        PayTask.setNextResultForTest("9000");
        Screen.tap(pay, "立即支付");
        Wait.until(() -> {
            // The success screen is started from main-looper work, so each poll idles the looper
            // for up to a second before checking.
            idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(StudyPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page has to receive the id of the order just stored, read back from the
        // fixture's file.
        assertEquals(orders().get(0).getAsJsonObject().get("orderId").getAsInt(), success.getIntExtra("ORDER_ID", 0));
        StudyPaySuccessActivity done = Robolectric.buildActivity(StudyPaySuccessActivity.class, success).setup().get();
        Screen.tap(done, "我的课程");
        assertEquals(StudyMyCourseActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aGoodsIsEnteredOnlyWithTheUsersPaidOrder() throws Exception {
        // Uid 1 has a paid order for 101 and an unpaid one for 102; the only paid order for 102
        // belongs to uid 2. So 101 must offer entry and 102 must still offer buying.
        server.seed("orders", "[{\"orderId\":1,\"uid\":1,\"goodsId\":101,\"categoryId\":14,\"payStatus\":1,\"orderStatus\":1},"
                + "{\"orderId\":2,\"uid\":1,\"goodsId\":102,\"categoryId\":3,\"payStatus\":0,\"orderStatus\":0},"
                + "{\"orderId\":3,\"uid\":2,\"goodsId\":102,\"categoryId\":3,\"payStatus\":1,\"orderStatus\":1}]");
        Session.logIn(14);
        assertNotNull(Screen.text(openGoods(101), "进入直播"));
        assertNotNull(Screen.text(openGoods(102), "立即购买"));
    }

    @Test
    public void withoutACouponThePriceShowsTwoDecimals() throws Exception {
        // An empty coupon list makes the coupon row read that none are available, so the full
        // price is shown.
        server.seed("coupons", "[]");
        final StudyPayActivity pay = openPayment(101);
        Wait.until(() -> Screen.text(pay, "无可用") != null);
        // 398 is formatted with two decimals as ¥398.00, and the separate decimal view holds just
        // "00".
        assertEquals("¥398.00", ((TextView) pay.findViewById(R.id.id_study_pay_price)).getText().toString());
        assertEquals("00", ((TextView) pay.findViewById(R.id.tv_total_price_decimal)).getText().toString());
    }

    @Test
    public void aTextbookCourseAsksForTheAddressFirst() throws Exception {
        // Goods 103 is the textbook course, which has to ask for a delivery address before any
        // order is made.
        StudyPayActivity pay = openPayment(103);
        Screen.tap(pay, "立即支付");
        // Gives a wrongly sent order request time to arrive, so zero orders shows none was created
        // before the address prompt.
        Thread.sleep(300);
        assertEquals(0, orders().size());
        assertEquals(pay.getString(R.string.add_address), ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_content)).getText().toString());
    }
}
