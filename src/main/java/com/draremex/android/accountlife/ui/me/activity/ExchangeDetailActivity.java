/*
 * Shows one exchange item and decides whether its main button offers an exchange or shows an
 * account already obtained. Items whose coupons flag is 1 also support redeeming an activation
 * code. initData fills the text views from AppConstants.currentExchange. For a coupon item with a
 * logged-in user it then starts CouponQueryTask; otherwise it calls updateButtonState directly.
 * That task shows the account button when the user already holds a coupon for this item, and
 * otherwise falls back to updateButtonState. Coupon redemption goes through a dialog that is
 * created once, CouponRedeemTask, and a save of the claimed coupon. The background tasks read the
 * shared fields exchange, exchangeObjectId and liveCourseId.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseExchangeActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.Youhuiquan;

import java.util.List;

public class ExchangeDetailActivity extends BaseExchangeActivity {

    /**
     * Taken from a static in initData; every later method dereferences it, so initData has to run
     * before any button logic.
     */
    Exchange exchange;
    @Bind(R.id.bt_exchange)
    Button bt_exchange; // 兑换或显示账号,视状态而定
    @Bind(R.id.tv_course_origin) // 课程原价
            TextView tv_course_origin;
    @Bind(R.id.tv_exchange_price) // 优惠价格
            TextView tv_exchange_price;
    @Bind(R.id.tv_teacher)
    TextView tv_teacher; // 授课老师
    @Bind(R.id.tv_platform)
    TextView tv_platform;// 学习平台
    @Bind(R.id.tv_valid_day)
    TextView tv_valid_day;
    @Bind(R.id.tv_year)
            TextView tv_year;
    @Bind(R.id.tv_content) // 课程内容
            TextView tv_content;
    @Bind(R.id.tv_using_method) // 使用说明
            TextView tv_using_method;
    @Bind(R.id.bt_coupons)
    Button btcoupons;
    private Dialog dialog_youhuiquan;
    private Dialog dialog;
    /**
     * A value of 1 marks a coupon exchange; any other value is handled as an ordinary exchange.
     */
    private int coupons = 0;// 是否是优惠券？默认为否
    private String liveCourseId = "";
    private String exchangeObjectId = "";
    /**
     * When true and the item carries no account, updateButtonState asks the server for the user's
     * account instead of showing the exchange button.
     */
    private boolean isQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();

    }

    @Override
    protected void initData() {
        super.initData();
        isQuery = getIntent().getBooleanExtra("isQuery",false);
        // A null currentExchange would fail at the next line, so the caller must set it before
        // starting this screen.
        exchange = AppConstants.currentExchange;
        coupons = exchange.getCoupons();// 0是普通兑换，1是优惠券兑换
        exchangeObjectId = exchange.getObjectId();
        tb.setTitle(exchange.getGoodsName());
        // intValue drops the fraction before formatting with zero decimals, e.g. an original price
        // of 199.9 is shown as 199 inside the rmb_price text.
        tv_course_origin.setText(getString(R.string.rmb_price,StringUtils.formatDecimal(exchange.getOrginalPrice().intValue(), 0)));// 原价
        tv_exchange_price.setText(StringUtils
                .formatDecimal(exchange.getExchangePrice().intValue(), 0));// 优惠价
        tv_teacher.setText(exchange.getTeacher());
        tv_platform.setText(exchange.getLearningPlatform());
        tv_valid_day.setText(getString(R.string.day,exchange.getValidityPeriod()));
        tv_year.setText(exchange.getCourseYear());
        tv_content.setText(exchange.getCourseContent());
        // Without a using method, the text view keeps whatever text the layout gave it.
        if (exchange.getUsingMethod() != null)
            tv_using_method.setText(exchange.getUsingMethod().getContent());

        // liveCourseId is assigned only on this path; onResume2 reuses it for the same query.
        if (coupons == 1 && getCurrentUser() != null) {

            liveCourseId = exchange.getLivecourseid();// 当前直播课程id
            new CouponQueryTask().execute(liveCourseId);// 只有已登录且为优惠券兑换功能，才进行优惠券查询

        } else {
            updateButtonState();
        }

    }

    /**
     * 更新兑换按钮，是否可见
     */
    private void updateButtonState() {

        // An account already attached to the exchange means it was exchanged, so the account
        // button is shown directly.
        if (exchange.getExchangeAccount() == null) {// 说明没有兑换账号
            if (isQuery){
                AVQuery<ExchangeAccount> ida = Exchange
                        .getQuery(ExchangeAccount.class);
                // Looks for the first ExchangeAccount belonging to the current user; the callback
                // receives the activity so it can pick a button from the result.
                ida.whereEqualTo("user", getCurrentUser());
                ida.getFirstInBackground(new ExchangeAccountQueryCallback(this));
            }else
                showExchangeButton();

        } else {

            showAccountButton();
        }

    }

    /**
     * 显示兑换按钮
     */
    final void showExchangeButton() {

        // The coupon button appears only for coupon items; ordinary items get just the exchange
        // button.
        if (coupons == 1) {
            btcoupons.setVisibility(View.VISIBLE);

        }

        bt_exchange.setText(R.string.exchange);
        bt_exchange.setVisibility(View.VISIBLE);
    }

    /**
     * 显示账号按钮，账号按钮是否可点击要考虑到是否已兑换
     */
    final void showAccountButton() {

        // For a coupon item that already has an account, the coupon button is hidden and the main
        // button only shows text, since it is made non-clickable.
        if (coupons == 1) {
            btcoupons.setVisibility(View.GONE);
            bt_exchange.setText(R.string.show_account_in_live);
            bt_exchange.setClickable(false);// 优惠券不可点击
            bt_exchange.setVisibility(View.VISIBLE);

        } else {
            bt_exchange.setText(R.string.show_account);
            bt_exchange.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume2() {

        super.onResume2();
        // The coupon query runs again whenever the screen comes back, so a code redeemed meanwhile
        // switches the button to the account state.
        if (coupons == 1 && getCurrentUser() != null) {

            new CouponQueryTask().execute(liveCourseId);// 只有已登录且为优惠券兑换功能，才进行优惠券查询

        }

    }

    /**
     * 点击兑换按钮，直接兑换该课程的账号
     *
     * @param view
     */
    @OnClick(R.id.bt_exchange)
    public void bt_exchange(View view) {

        // The base class performs the exchange; when it finishes it calls onExchangeComplete,
        // which redraws the buttons.
        onExchangeClick(exchange);

    }

    /**
     * 点击优惠券按钮，转到输入框对话，输入优惠券兑换
     *
     * @param view
     */

    @OnClick(R.id.bt_coupons)
    public void bt_coupons(View view) {
        // The dialog opens only when requireLogin(true) returns true.
        if (requireLogin(true)) {
            showCouponDialog();
        }

    }

    @Override
    protected void onExchangeComplete(Exchange e, ExchangeAccount account) {

        super.onExchangeComplete(e, account);
        updateButtonState();

    }

    /**
     * 查询当前用户在该兑换项下已兑换的优惠券
     */
    class CouponQueryTask extends AsyncTask<String, Integer, List<Youhuiquan>> {

        @Override
        protected void onPostExecute(List<Youhuiquan> list) {
            super.onPostExecute(list);

            // Any coupon matching this exchange and user counts as redeemed. An empty or null
            // list, which includes a failed query, goes back to updateButtonState.
            if (list != null && list.size() >= 1) {
                showAccountButton();

            } else {
                updateButtonState();
            }

        }

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {
            return queryCoupons(params);
        }

        protected List<Youhuiquan> queryCoupons(String... codes) {
            String code;
            List<Youhuiquan> list = null;
            try {
                code = codes[0];
                AVQuery<Youhuiquan> avQuery = Youhuiquan
                        .getQuery(Youhuiquan.class);
                avQuery.whereEqualTo("exchangeid", exchangeObjectId);
                // getCurrentUser is checked for null before this task is started, in both initData
                // and onResume2.
                avQuery.whereEqualTo("userid", getCurrentUser().getObjectId());
                // find blocks, which is why it runs only in doInBackground.
                list = avQuery.find();

            } catch (AVException e) {

                // A failed query leaves list null, which onPostExecute treats as no coupon.
                e.printStackTrace();
            }

            return list;
        }

    }

    /**
     * 显示优惠券兑换对话框
     */
    protected void showCouponDialog() {
        ToastUtils.cancel();
        // The dialog is inflated once and reused, so the same EditText, with whatever was typed,
        // comes back on later showings.
        if (dialog_youhuiquan == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivityContext());
            // 得到加载view
            View v = inflater.inflate(R.layout.dialog_youhuiquan, null);
            // 为view的控件添加事件
            ((ImageView) (v.findViewById(R.id.iv_close_dialog)))
                    .setOnClickListener(new CloseCouponDialogListener(this));
            EditText youhui_code = (EditText) v.findViewById(R.id.et_code);

            Button duihuan = (Button) v.findViewById(R.id.duihuan);
            // The redeem listener gets the code field, so it can read the code the user typed when
            // the button is pressed.
            duihuan.setOnClickListener(new CouponRedeemClickListener(this, youhui_code));
            // // 创建自定义样式dialog
            dialog_youhuiquan = new Dialog(getActivityContext(),
                    R.style.loading_dialog);
            dialog_youhuiquan.setCancelable(true);
            dialog_youhuiquan.setContentView(v);

        }

        // The check keeps show from being called again while the dialog is already on screen.
        if (!dialog_youhuiquan.isShowing()) {
            dialog_youhuiquan.show();
        }

    }

    protected void dismissCouponDialog() {

        // Does nothing if the dialog was never created or is already hidden.
        if (dialog_youhuiquan != null && dialog_youhuiquan.isShowing())
            dialog_youhuiquan.dismiss();

    }

    /**
     * 进入兑换成功对话框
     */
    protected void showCouponSuccessDialog() {
        ToastUtils.cancel();

        // Built lazily like the coupon dialog and reused on later successes.
        if (dialog == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivityContext());
            // 得到加载view
            View v = inflater.inflate(R.layout.dialog_youhuiquan_success, null);
            // 为view的控件添加事件
            ((ImageView) (v.findViewById(R.id.iv_close_dialog)))
                    .setOnClickListener(new CloseCouponSuccessListener(this));
            // // 创建自定义样式dialog
            dialog = new Dialog(getActivityContext(),
                    R.style.loading_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(v);

        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    protected void dismissCouponSuccessDialog() {

        // Does nothing if the success dialog was never created or is not showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    protected void saveLiveCourse(String courseId) {

        // The LiveCourse carries only an object id, so the saved record points to an existing
        // course without loading it.
        HavedLiveCourse hlc = new HavedLiveCourse();
        LiveCourse lc = new LiveCourse();
        lc.setObjectId(courseId);
        hlc.setLivecourseid(lc);
        hlc.setUser(getCurrentUser());
        hlc.saveInBackground(new HavedLiveCourseSaveCallback(this));

    }

    /**
     * 新建并保存hlc
     */
    final void saveExchangeRecord() {

        HavedLiveCourse hlc = new HavedLiveCourse();
        LiveCourse lc = new LiveCourse();
        // liveCourseId is refreshed from the exchange here, so this works even when initData
        // skipped the coupon branch.
        liveCourseId = exchange.getLivecourseid();
        lc.setObjectId(liveCourseId);
        hlc.setLivecourseid(lc);
        hlc.setUser(getCurrentUser());
        hlc.setXiangxi("兑换，android");
        hlc.saveInBackground(new ExchangeRecordSaveCallback(this));

    }

    /**
     * 查询优惠券，输入优惠券账号兑换
     */
    class CouponRedeemTask extends
            AsyncTask<String, Integer, List<Youhuiquan>> {

        @Override
        protected void onPostExecute(List<Youhuiquan> list) {
            super.onPostExecute(list);
            // A code matches at most one coupon as far as this code is concerned: only the first
            // result is used.
            if (list != null && list.size() >= 1) {

                // 存在该优惠券，再看状态，如果已兑换，则不需要改变
                if (list.get(0).getUserid() == null
                        || "".equals(list.get(0).getUserid())) {
                    // 1.如果优惠券未兑换（userid为空），则保存优惠券的兑换课程属性，更新该优惠券的userid属性为当前用户
                    Youhuiquan getCoupon = list.get(0);
                    // Setting userid claims the coupon. Setting exchangeid as well lets
                    // CouponQueryTask, which filters on both fields, find it on later visits.
                    getCoupon.setUserid(getCurrentUser().getObjectId());
                    getCoupon.setExchangeid(exchangeObjectId);
                    HavedLiveCourse hlc = new HavedLiveCourse();
                    LiveCourse lc = new LiveCourse();
                    liveCourseId = exchange.getLivecourseid();
                    lc.setObjectId(liveCourseId);
                    hlc.setLivecourseid(lc);
                    hlc.setUser(getCurrentUser());
                    hlc.setXiangxi("兑换，android");
                    // The course record travels with the coupon, so a single background save
                    // covers the claim and the course link.
                    getCoupon.setHavelivecourse(hlc);
                    getCoupon.saveInBackground(new CouponSaveCallback(ExchangeDetailActivity.this));
                } else {
                    // A non-empty userid means someone already redeemed this code, so nothing is
                    // changed.
                    ToastUtils.show(
                            getActivityContext(),
                            "激活码已被兑换", 0);

                }

            } else {
                // Reached when no coupon has the code, and also when the query failed and returned
                // null.
                ToastUtils.show(getActivityContext(),
                        "激活码错误", 0);

            }

        }

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {

            return queryCouponByCode(params);
        }

        protected List<Youhuiquan> queryCouponByCode(String... codes) {
            String code;
            List<Youhuiquan> list = null;
            try {
                code = codes[0];// 优惠券
                AVQuery<Youhuiquan> avQuery = Youhuiquan
                        .getQuery(Youhuiquan.class);
                // Matches on the code alone, not on this exchange, so a code is looked up across
                // all coupons.
                avQuery.whereEqualTo("code", code);
                list = avQuery.find();

            } catch (AVException e) {

                e.printStackTrace();
            }

            return list;
        }

    }

}
