/*
 * Runs the checkout screen for a study goods item. It shows the item's name, validity and price,
 * picks a coupon, collects a delivery address when the item needs one, and starts an order with
 * the chosen payment channel. Goods data arrives in the launching Intent and is kept in a
 * PurchaseContract presenter, while a MyCouponsPresenter loads coupons that refreshData filters
 * and ranks into selectedCoupon. Tapping purchase passes the channel and coupon id to createOrder.
 * Payment results come back as EventBus strings in receiveEvent, and PurchaseHandler posts delayed
 * follow-ups that re-enable the payment rows and open the success screen.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.presenter.MyCouponsPresenter;
import com.draremex.yijian.generalpart.coupons.repository.CouponsRemoteDataSource;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseContract;
import com.draremex.yijian.study.goods.presenter.PurchasePresenter;
import com.draremex.yijian.study.goods.repository.PurchaseRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.draremex.yijian.widget.CustomDialog;
import com.draremex.yijian.widget.DefaultCommonView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选购教程支付界面
 */
public class StudyPayActivity extends BaseNotifyColorActivity implements View.OnClickListener , CouponsContract.View, PurchaseContract.View {

    @Bind(R.id.id_weixin_pay) ImageView iv_wxpay;
    @Bind(R.id.id_zhifubao_pay) ImageView iv_zhifubao;
    @Bind(R.id.id_end_time) TextView tv_end_time;
    @Bind(R.id.id_goods_name) TextView tv_goods_name;
    @Bind(R.id.ll_wechat) LinearLayout ll_wechat;
    @Bind(R.id.ll_alipay) LinearLayout ll_alipay;

    /**
     * Copy of the stored user, assigned only in setUserAddressContent. The address-area click in
     * onClick reads its deliveryAddr, so that method must have run first.
     */
    private LoginResponse.DataBean userinfo;

    /**
     * Created in initData. Its delayed messages re-enable the payment rows and open the success
     * screen.
     */
    private PurchaseHandler handler;
    private Goods4SaleVo goods4SaleVo;
    /**
     * Selected payment channel. false sends "alipay" from onClick and is also the starting state;
     * clicks on ll_wechat and ll_alipay flip it.
     */
    private boolean isWXPay = false;
    /**
     * True only when the first delivery address has name, mobile, province, city and addr all
     * non-empty. Purchase of items that need delivery is blocked while it is false.
     */
    private boolean isHasAddress;
    private PurchaseContract.Presenter mPresenter;
    private MyCouponsPresenter couponsPresenter;
    /**
     * Coupon sent with the order. It is set by refreshData's automatic pick or by the picker
     * result, and cleared after any payment result.
     */
    private GetCouponsResponse.DataBean selectedCoupon = null;
    /**
     * Full list from the last coupon load, unfiltered, which is passed to the picker screen.
     */
    private ArrayList<GetCouponsResponse.DataBean> mCouponsList;

    @Bind(R.id.tv_total_price_integer) TextView tv_total_price_integer;
    @Bind(R.id.tv_total_price_decimal) TextView tv_total_price_decimal;
    @Bind(R.id.tv_total_price_dot) TextView tv_total_price_dot;

    @Bind(R.id.id_study_pay_all_price) TextView tv_pay_all_price;// 支付总价
    @Bind(R.id.id_study_pay_coupon_use_num) TextView tv_pay_coupon_num;// 可用优惠券的数量
    @Bind(R.id.id_study_pay_coupon_price) TextView tv_pay_coupon_price;// 选择的单个可用优惠券的优惠价格
    @Bind(R.id.id_study_pay_price) TextView tv_pay_price;// 支付金额
    @Bind(R.id.id_study_pay_choose_coupons_layout) LinearLayout choose_coupons_layout;// 选择优惠券的点击区域

    @Bind(R.id.iv_address_icon) ImageView mIvAddressIcon;// 位置的icon
    @Bind(R.id.iv_arrows_icon) ImageView mIvArrowsIcon;// 箭头
    @Bind(R.id.tv_user_name) TextView mTvUserName;// 收货人姓名
    @Bind(R.id.tv_user_phone) TextView mTvUserPhone;// 用户电话
    @Bind(R.id.tv_user_address) TextView mTvUserAddress;// 用户地址
    @Bind(R.id.rl_user_address_info) RelativeLayout mRlUserAddressInfo;// 用户地址信息
    @Bind(R.id.tv_no_address_hint) TextView mTvNoAddressHint;// 没有地址提示信息
    @Bind(R.id.rl_address_root) RelativeLayout mRlAddressRoot;// 地址所有信息的跟布局

    @Bind(R.id.id_img_addr) ImageView iv_addr;// 纸质课本的地址图标

    @Bind(R.id.rl_top_left_click_area) RelativeLayout rl_top_left_click_area;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.iv_left_button) ImageView iv_left_button;// 顶部title的返回按钮

    @Bind(R.id.tv_purchase) TextView tv_purchase;// 支付订单的点击区域
    @Bind(R.id.default_common_view) DefaultCommonView default_common_view;// 全局的加载异常界面控件

    @Override
    protected void beforeSetContentView() {
        // Presenters are built here because obtainParam stores the goods on mPresenter and
        // initView reads them back.
        mPresenter = new PurchasePresenter(this, PurchaseRepository.getInstance(this));
        couponsPresenter = new MyCouponsPresenter(this, CouponsRemoteDataSource.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_pay;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Goods come from the "GOODS_DATA_BEAN" extra. initView dereferences them, so launching
        // without that extra fails there.
        mPresenter.setGoodsInfo((Goods4SaleVo) intent.getSerializableExtra("GOODS_DATA_BEAN"));
        // Defaults to false when the extra is absent.
        mPresenter.setIsNewCustom(intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false));
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // Every clickable area routes to onClick, which dispatches on the view id.
        rl_top_left_click_area.setOnClickListener(this);

        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        mRlAddressRoot.setOnClickListener(this);
        choose_coupons_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        handler = new PurchaseHandler(this);
        spUtil = SpUtil.getInstance(this);
        // Pairs with the unregister in onDestroy. receiveEvent only receives payment signals while
        // this registration is active.
        EventBus.getDefault().register(this);

        mPresenter.generatePaymentUtil(this);
        mPresenter.getProvincesAndCities(this);
        // Results land in refreshData, which reads goods4SaleVo as assigned in initView.
        couponsPresenter.getCouponsList(this, false);
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");

        goods4SaleVo = mPresenter.getGoodsInfo();
        String goodsPrice = StringUtils.getFloatForTwoDim(mPresenter.getGoodsInfo().amount);

        tv_pay_all_price.setText("¥ " + goodsPrice);
        tv_goods_name.setText(goods4SaleVo.goodsName);

        // 课程的有效期
        if (goods4SaleVo.serviceLimitType == 0) {
            try {
                String validDate = TimeUtils.plusDay(goods4SaleVo.serviceDayLimit, TimeUtils.getFormatDateYear());
                // Keeps only the first 11 characters of the string that TimeUtils.plusDay returns.
                validDate = validDate.substring(0, 11);
                tv_end_time.setText(validDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if(0 != goods4SaleVo.serviceDateLimit) {
            tv_end_time.setText(TimeUtils.getFormatDate(goods4SaleVo.serviceDateLimit));
        }

        // Splits the formatted price at its dot into whole and fractional parts, so "128.50"
        // becomes "128" and "50". The formatted value must contain a dot for priceParts[1] to
        // exist.
        String[] priceParts = StringUtils.getFloatForTwoDim(goods4SaleVo.amount).split("\\.");
        tv_total_price_integer.setText(priceParts[0]);
        tv_total_price_decimal.setText(priceParts[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, so returning from the address editor re-reads the stored user and
        // redraws the address block. The test hasTextBook 1 or goodsKind 5 is the same one onClick
        // uses to require an address.
        if (goods4SaleVo.hasTextBook == 1 || goods4SaleVo.goodsKind == 5) {
            if (mRlAddressRoot != null) {
                mRlAddressRoot.setVisibility(View.VISIBLE);
            }
            if (iv_addr != null) {
                iv_addr.setVisibility(View.VISIBLE);
            }

            setUserAddressContent();
        }
    }

    /**
     * 设置用户的收货地址信息
     */
    private void setUserAddressContent() {
        // Reads the user from SpUtil on each call, so edits saved by the address screen appear
        // here. Only the first entry of deliveryAddr is used.
        userinfo = spUtil.getUser();
        // 判断是否有地址信息，如果有地址信息就直接显示出来
        if(userinfo.deliveryAddr != null
           && userinfo.deliveryAddr.size() > 0) {
            LoginResponse.DataBean.AddressInfo addressInfo = userinfo.deliveryAddr.get(0);

            // Each part is written only when non-empty, so an empty field leaves that view's
            // earlier text in place.
            if(!TextUtils.isEmpty(addressInfo.name)) {
                mTvUserName.setText("收货人:" + addressInfo.name);
            }

            if(!TextUtils.isEmpty(addressInfo.mobile)) {
                mTvUserPhone.setText(addressInfo.mobile);
            }

            if(!TextUtils.isEmpty(addressInfo.province)
               && !TextUtils.isEmpty(addressInfo.city)
               && !TextUtils.isEmpty(addressInfo.addr)) {
                mTvUserAddress.setText(addressInfo.province + addressInfo.city + addressInfo.addr);

            }

            // The address counts as complete only when all five fields are present. The views
            // above may show parts of an incomplete one.
            if(!TextUtils.isEmpty(addressInfo.province )
                    && !TextUtils.isEmpty(addressInfo.city)
                    && !TextUtils.isEmpty(addressInfo.addr)
                    && !TextUtils.isEmpty(addressInfo.name)
                    && !TextUtils.isEmpty(addressInfo.mobile)) {
                isHasAddress = true;
            } else {
                isHasAddress = false;
            }

        } else {
            isHasAddress = false;
        }

        // Switches between the filled address block and the no-address hint, and swaps the
        // location icon to match.
        if(isHasAddress) {
            if(mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.VISIBLE);
            }

            if(mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.GONE);
            }

            if(mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.location);
            }

        } else {
            if(mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.GONE);
            }

            if(mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.VISIBLE);
            }

            if(mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.no_location);
            }
        }
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:// 点击进行返回
                isSureExit();
                break;
            case R.id.rl_address_root:// 修改用户的地址信息
                // 判断是否填写过用户地址，如果有，则弹出修改地址页面进行更新地址；没有就直接前往地址添加页面
                if(null != userinfo.deliveryAddr
                        && userinfo.deliveryAddr.size() > 0
                        && userinfo.deliveryAddr.get(0) != null) {
                    // An existing first address opens the editor in "update_address" mode with
                    // that address. Otherwise the editor opens in "add_address" mode.
                    LoginResponse.DataBean.AddressInfo addressInfo = userinfo.deliveryAddr.get(0);

                    Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
                    intent.putExtra("tag", "update_address");
                    intent.putExtra("user_data", addressInfo);
                    startActivity(intent);

                } else {
                    toAddAddressActivity();
                }
                break;
            case R.id.id_study_pay_choose_coupons_layout:// 选择优惠券
                // Request code 111 ties the result to onActivityResult. The picker receives the
                // goods, the current selection (which may be null) and the full coupon list.
                Intent couponsIntent = new Intent(this, MyCouponsActivity.class);
                couponsIntent.putExtra("from", 1);
                couponsIntent.putExtra("goods", goods4SaleVo);
                couponsIntent.putExtra("SELECTED_COUPONS", selectedCoupon);
                couponsIntent.putExtra("COUPONS_LIST", mCouponsList);
                startActivityForResult(couponsIntent, 111);
                break;

            case R.id.ll_alipay:// 选择支付宝支付
                // Choosing a channel only flips isWXPay and the two check icons. Nothing is sent
                // until purchase is tapped.
                isWXPay = false;
                iv_zhifubao.setImageResource(R.drawable.cache_checked);
                iv_wxpay.setImageResource(R.drawable.cache_unchecked);
                break;
            case R.id.ll_wechat:// 选择微信支付
                isWXPay = true;
                iv_wxpay.setImageResource(R.drawable.cache_checked);
                iv_zhifubao.setImageResource(R.drawable.cache_unchecked);
                break;

            case R.id.tv_purchase:// 点击购买教程
                // 判断是否需要收货地址
                if(goods4SaleVo.hasTextBook == 1
                        || goods4SaleVo.goodsKind == 5) {// 需要判断是否有收货地址
                    // With no coupon selected, an empty code is sent. Otherwise couponId is turned
                    // into its decimal string.
                    String couponCode = "";
                    if(selectedCoupon != null) {
                        couponCode = selectedCoupon.couponId + "";
                    }

                    // Orders here need a complete address. Without one, the add-address prompt
                    // opens instead of an order request.
                    if(isHasAddress) {// 有收货地址，直接请求创建订单
                        if(isWXPay) {
                            mPresenter.createOrder(this, this, "weixin", couponCode);
                            // Blocks taps on the chosen channel row. Message 1 re-enables
                            // ll_wechat 2000 ms later, and message 2 does the same for ll_alipay
                            // below.
                            ll_wechat.setClickable(false);
                            handler.sendEmptyMessageDelayed(1, 2000);
                        } else {
                            mPresenter.createOrder(this, this, "alipay", couponCode);
                            ll_alipay.setClickable(false);
                            handler.sendEmptyMessageDelayed(2, 2000);
                        }
                    } else {// 没有收货地址则弹出提示框，需要先填借收货信息才行
                        showEditAddressDialog();
                    }
                    // 无需判断，直接请求创建订单
                } else {
                    // Same order request as above but without the address check, for items with no
                    // textbook whose goodsKind is not 5.
                    String couponCode = "";
                    if(selectedCoupon != null) {
                        couponCode = selectedCoupon.couponId + "";
                    }

                    if(isWXPay) {
                        mPresenter.createOrder(this, this, "weixin", couponCode);
                        ll_wechat.setClickable(false);
                        handler.sendEmptyMessageDelayed(1, 2000);
                    } else {
                        mPresenter.createOrder(this, this, "alipay", couponCode);
                        ll_alipay.setClickable(false);
                        handler.sendEmptyMessageDelayed(2, 2000);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 111 that carry data are handled. A result with no Intent keeps
        // the current coupon.
        if(requestCode == 111 && data != null) {
            GetCouponsResponse.DataBean selectedCoupons =
                    data.getParcelableExtra("COUPONS");

            // 不等于空，即选择了优惠券
            if(selectedCoupons != null) {
                // couponType 1 is priced as an amount off and 2 as a discount rate. Any other type
                // leaves selectedCoupon and the prices unchanged.
                if(selectedCoupons.couponType == 1) {
                    selectedCoupon = selectedCoupons;
                    refreshCouponsNumPrice(selectedCoupons);
                } else if(selectedCoupons.couponType == 2) {
                    selectedCoupon = selectedCoupons;
                    refreshCouponsPerPrice(selectedCoupons);
                }
            } else {// 没有选择优惠券
                // A null coupon in the result means none was chosen: the selection is cleared and
                // the full price is shown.
                selectedCoupon = null;
                noUseCouponView("未使用");
            }
        }
    }

    /**
     * 点击退出
     */
    private void isSureExit() {
        // Only the cancel action finishes the activity. No confirm listener is attached here.
        CustomDialog dialog = new CustomDialog.Builder()
                .title("")
                .content(R.string.study_pay_exit_content)
                .confirmContent(R.string.study_pay_continue)
                .cancelContent(R.string.study_pay_cancel)
                .setOnCancelListener(new CustomDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                })
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, null);
        }
    }

    private void showEditAddressDialog() {
        // The right button dismisses and opens the add-address editor; the left button only
        // dismisses.
        final CancelAndSureDialog submitDialog = new CancelAndSureDialog(this);
        submitDialog.setTitleAndContent("", getResources().getString(R.string.add_address));
        submitDialog.setRightButtonName(getResources().getString(R.string.edit_address));
        submitDialog.setLeftButtonName(getResources().getString(R.string.jy_back));
        submitDialog.setDialogSureListener(new CancelAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                submitDialog.dismiss();
                toAddAddressActivity();

            }
        });

        submitDialog.setDialogCancelListener(new CancelAndSureDialog.DialogCancelListener() {
            @Override
            public void setCancel() {
                submitDialog.dismiss();
            }
        });
        submitDialog.show();
    }

    /**
     * 跳到添加收货地址页面
     */
    private void toAddAddressActivity() {
        // The "tag" extra selects add mode in the editor, and no address is passed.
        Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
        intent.putExtra("tag", "add_address");
        startActivity(intent);
    }

    private void purchaseSuccess() {
        // Opens the success screen with the same goods and the order id that mPresenter reports.
        // This activity does not finish itself here.
        Intent intent = new Intent(this, StudyPaySuccessActivity.class);
        intent.putExtra("GOODS_DATA_BEAN", mPresenter.getGoodsInfo());
        intent.putExtra("ORDER_ID", mPresenter.getOrderId());
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so views and the handler can be used directly. Signals are
     * matched by exact string, and unknown ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String signnal) {
        if(signnal.equals("ORDER_FINISH")) {// 选择地址点击返回的时候 关闭自己
            finish();
        } else if(signnal.equals("WECHAT_PAY_SUCCESS")
                    || signnal.equals("ALIPAY_SUCCESS")) {// 支付成功
            // On success the coupon is cleared, and handler message 0 opens the success screen
            // 1000 ms later.
            selectedCoupon = null;
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if(signnal.equals("WECHAT_PAY_FAILED")
                || signnal.equals("ALIPAY_FAILED")) {// 支付失败
            // On failure the coupon list is reloaded, which runs refreshData again and may select
            // a coupon anew. The loading dialog is hidden and a short toast is shown.
            couponsPresenter.getCouponsList(this, false);
            selectedCoupon = null;
            DialogUtil.hideDialog();
            Toast toast = Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    public void refreshData(ArrayList<GetCouponsResponse.DataBean> list, int type) {
        // Keeps the unfiltered list for the picker, then narrows it in three steps: couponStatus
        // 1, a matching scope, and the date, minimum and range checks in getUseCouponsList.
        mCouponsList = list;
        // 筛选出 status=1 的优惠券信息
        ArrayList<GetCouponsResponse.DataBean> mUnUseCouponsList = new ArrayList<>();

        for(GetCouponsResponse.DataBean bean : list) {
            if(bean.couponStatus == 1) {
                mUnUseCouponsList.add(bean);
            }
        }

        if(mUnUseCouponsList.size() > 0) {
            ArrayList<GetCouponsResponse.DataBean> mCanUseTempList = new ArrayList<>();
            int goodsId = goods4SaleVo.goodsId;
            int categoryId = goods4SaleVo.categoryId;
            for(GetCouponsResponse.DataBean bean : mUnUseCouponsList){
                // 表示优惠券可用所有课程
                if(bean.categoryIds.size() == 0) {// 1、判断优惠券可使用于所有课程
                    if(getUseCouponsList(bean).size() > 0) {
                        // getUseCouponsList returns either an empty list or one holding only bean,
                        // so bean is added at most once. The method is called twice, so its checks
                        // run twice.
                        mCanUseTempList.addAll(getUseCouponsList(bean));
                    }
                } else if(bean.categoryIds.contains(categoryId)) {// 2、判断优惠券课程-科目可用
                    // 优惠券可用所有课程
                    if(bean.goodsIds.size() == 0) {
                        if(getUseCouponsList(bean).size() > 0) {
                            mCanUseTempList.addAll(getUseCouponsList(bean));
                        }
                    } else if(bean.goodsIds.contains(goodsId)) {// 3、判断优惠券课程-科目-课程类型可用
                        if(getUseCouponsList(bean).size() > 0) {
                            mCanUseTempList.addAll(getUseCouponsList(bean));
                        }
                    }
                }
            }

            if(mCanUseTempList.size() > 0) {
                // The count includes every usable coupon of any type, even types that the ranking
                // below ignores.
                tv_pay_coupon_num.setText(mCanUseTempList.size() + "张可用");
                tv_pay_coupon_num.setVisibility(View.VISIBLE);

                // The best amount-off coupon is the largest nominalAmount above 0, and the best
                // discount is the smallest below 10. Comparisons are strict, so a tie keeps the
                // first coupon met.
                double xianjia = 0.00;
                double zhekou = 10.00;

                GetCouponsResponse.DataBean xianjiaCoupons = null;
                GetCouponsResponse.DataBean zhekouCoupons = null;

                for(GetCouponsResponse.DataBean bean : mCanUseTempList) {
                    if(bean.couponType == 1) {// 现价优惠卷--真正价格的折算
                        if(bean.nominalAmount > xianjia) {
                            xianjia = bean.nominalAmount;
                            xianjiaCoupons = bean;
                        }
                    } else if(bean.couponType == 2){// 折扣优惠券--真正价格的折算
                        if(bean.nominalAmount < zhekou) {
                            zhekou = bean.nominalAmount;
                            zhekouCoupons = bean;
                        }
                    }
                }

                // With both kinds present, the lower resulting price wins. For an amount of 100,
                // 20 off gives 80 and rate 8.5 gives 100*8.5*0.1 = 85; 80 > 85 is false, so the
                // amount-off coupon is chosen. Equal prices also pick amount-off.
                if(xianjiaCoupons != null && zhekouCoupons != null) {
                    double firstPrice = goods4SaleVo.amount - xianjiaCoupons.nominalAmount;
                    double lastPrice = goods4SaleVo.amount * zhekouCoupons.nominalAmount * 0.1;
                    if(firstPrice > lastPrice) {
                        selectedCoupon = zhekouCoupons;
                        refreshCouponsPerPrice(selectedCoupon);
                    } else {
                        selectedCoupon = xianjiaCoupons;
                        refreshCouponsNumPrice(selectedCoupon);
                    }
                } else if(xianjiaCoupons != null && zhekouCoupons == null) {
                    selectedCoupon = xianjiaCoupons;
                    refreshCouponsNumPrice(selectedCoupon);
                } else if(xianjiaCoupons == null && zhekouCoupons != null) {
                    selectedCoupon = zhekouCoupons;
                    refreshCouponsPerPrice(selectedCoupon);
                } else {// 2张都没有
                    // Reached when usable coupons exist but none has type 1 or 2, or none beats
                    // the starting bounds of 0 and 10.
                    noUseCouponView("无可用");
                }
            } else {
                noUseCouponView("无可用");
            }
        } else {
            noUseCouponView("无可用");
        }
    }

    /**
     * 判断某一类型的CouponsBean是否在规则范围内的
     */
    private ArrayList<GetCouponsResponse.DataBean> getUseCouponsList(GetCouponsResponse.DataBean bean) {
        ArrayList<GetCouponsResponse.DataBean> tempList = new ArrayList<>();
        // A coupon qualifies only strictly inside its limitStartDate to limitEndDate window,
        // compared against System.currentTimeMillis(). limitAmount must also be below the goods
        // amount; a limit equal to the amount fails.
        if (bean.limitStartDate < System.currentTimeMillis() && bean.limitEndDate > System
                .currentTimeMillis()) {// 1、判断优惠券是否在使用时间范围内;
            if (bean.limitAmount < goods4SaleVo.amount) {// 2、判断优惠券是否在最低消费金额内

                // The amount-off value must lie in couponMin..couponMax with both ends included.
                // When couponMin <= couponMax, the three-part test means min <= value <= max.
                if (bean.couponType == 1) {// 现价优惠券
                    // 判断优惠金额是否在商品允许的优惠区间内(含边界)
                    if ((bean.nominalAmount < goods4SaleVo.couponMax &&
                            bean.nominalAmount > goods4SaleVo.couponMin) || bean
                            .nominalAmount == goods4SaleVo.couponMax || bean
                            .nominalAmount == goods4SaleVo.couponMin) {
                        tempList.add(bean);
                    }
                } else if (bean.couponType == 2) {// 折扣优惠券(折扣优惠金额是否在商品允许的优惠区间内，含边界)
                    // For a discount, the amount saved is checked instead. An amount of 100 at
                    // rate 8.5 saves 100*(1-0.85) = 15, which must fall in couponMin..couponMax
                    // with both ends included.
                    double tempPrice = goods4SaleVo.amount * (1.0 - bean.nominalAmount * 0.1);
                    if ((tempPrice < goods4SaleVo.couponMax
                            && tempPrice > goods4SaleVo.couponMin)
                            || tempPrice == goods4SaleVo.couponMax
                            || tempPrice == goods4SaleVo.couponMin) {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * 更新现价优惠券的信息
     */
    private void refreshCouponsNumPrice(GetCouponsResponse.DataBean bean) {
        if(tv_pay_coupon_price != null) {
            // An amount of 100 with 20 off shows "¥-20.0", the raw double text, and a price of 80
            // to pay. The same difference feeds the large price display.
            tv_pay_coupon_price.setText("¥-" + bean.nominalAmount);
        }
        if(tv_pay_price != null) {
            tv_pay_price.setText("¥" + StringUtils.getDoubleForTwoDim(goods4SaleVo.amount - bean.nominalAmount));
        }

        refreshPayPrice(StringUtils.getFloatForTwoDim(goods4SaleVo.amount - bean.nominalAmount));
    }

    /**
     * 更新折扣优惠券的信息
     */
    private void refreshCouponsPerPrice(GetCouponsResponse.DataBean bean) {
        if(tv_pay_coupon_price != null) {
            // An amount of 100 at rate 8.5 shows 15 off and 85 to pay. The two figures are
            // computed separately from the amount and the rate.
            tv_pay_coupon_price.setText("¥-" + StringUtils.getDoubleForTwoDim(goods4SaleVo.amount * (1.0 - bean.nominalAmount * 0.1)));
        }
        if(tv_pay_price != null) {
            tv_pay_price.setText("¥" + StringUtils.getDoubleForTwoDim(goods4SaleVo.amount * bean.nominalAmount * 0.1));
        }
        refreshPayPrice(StringUtils.getFloatForTwoDim(goods4SaleVo.amount * bean.nominalAmount * 0.1f));
    }

    /**
     * Splits the formatted price at its dot into the whole, fraction and dot views, so "85.00"
     * becomes "85" and "00". An empty string skips the split. Every call also recolors the coupon
     * price text with study_main_color.
     */
    private void refreshPayPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            if(tv_total_price_integer != null
                    && tv_total_price_decimal != null
                    && tv_total_price_dot != null) {
                String[] priceParts = price.split("\\.");
                tv_total_price_integer.setText(priceParts[0]);
                tv_total_price_decimal.setText(priceParts[1]);
                tv_total_price_dot.setVisibility(View.VISIBLE);
            }
        }

        if(tv_pay_coupon_price != null) {
            tv_pay_coupon_price.setTextColor(getResources().getColor(R.color.study_main_color));
        }
    }

    /**
     * 不使用优惠券的view
     */
    private void noUseCouponView(String content) {
        // Used when no coupon applies: the label replaces the discount amount, the usable count is
        // hidden, and both price displays fall back to the undiscounted amount.
        if(tv_pay_coupon_price != null) {
            tv_pay_coupon_price.setText(content);
            tv_pay_coupon_price.setTextColor(getResources().getColor(R.color.study_free_video_item_module_name_color));
        }

        if(tv_pay_coupon_num != null) {
            tv_pay_coupon_num.setVisibility(View.GONE);
        }
        if(tv_pay_price != null) {
            tv_pay_price.setText("¥" + StringUtils.getFloatForTwoDim(goods4SaleVo.amount));
        }
        refreshPayPrice(StringUtils.getFloatForTwoDim(goods4SaleVo.amount));
    }

    @Override
    public void getCouponsListFailed() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void back2Buy(GetCouponsResponse.DataBean coupons) {

    }

    @Override
    public void cancelUse(ArrayList<GetCouponsResponse.DataBean> list) {

    }

    @Override
    public void showLoadingView() {
        // Full-screen overlay for the presenters' loading state. hideLoadingView only hides it
        // again.
        default_common_view.showLoadingView();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
        // Shows the no-network state in the same overlay, in addition to the toast.
        default_common_view.showNoNetwork();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFinish() {

    }

    /**
     * Static, with a weak reference, so queued delayed messages do not hold the activity. A
     * message that arrives after the activity has been collected is dropped.
     */
    private static class PurchaseHandler extends Handler {

        private WeakReference<StudyPayActivity> reference;

        PurchaseHandler(StudyPayActivity activity) {
            reference = new WeakReference<StudyPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is looked up again for every message.
            StudyPayActivity activity = reference.get();
            if (activity != null) {
                // what 0 opens the success screen, 1 re-enables ll_wechat and 2 re-enables
                // ll_alipay. Any other code does nothing.
                switch (msg.what) {
                    case 0:{
                        activity.purchaseSuccess();
                        break;
                    }
                    case 1:{
                        activity.ll_wechat.setClickable(true);
                        break;
                    }
                    case 2:{
                        activity.ll_alipay.setClickable(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the title back area instead of closing at
        // once.
        isSureExit();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initData and then releases both presenters.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        couponsPresenter.onDestroy();
    }
}
