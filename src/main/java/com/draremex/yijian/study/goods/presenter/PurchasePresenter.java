/*
 * Creates an order for the goods set by setGoodsInfo and starts payment through PaymentUtil.
 * generatePaymentUtil has to run before createOrder, which calls the payment helper. The
 * new-customer flag becomes the strategy id sent with the order. The order id from the response is
 * kept for getOrderId. After onDestroy drops the view, the order callbacks do nothing.
 */
package com.draremex.yijian.study.goods.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseContract;
import com.draremex.yijian.study.goods.repository.PurchaseRepository;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PaymentUtil;

/**
 * Creates the order and hands it to WeChat or Alipay; PaymentUtil posts the outcome.
 */
public class PurchasePresenter implements PurchaseContract.Presenter {

    /**
     * The only pay type handled specially; any other type goes down the Alipay path in the order
     * callback.
     */
    private static final String PAY_TYPE_WECHAT = "weixin";

    private PurchaseContract.View mView;
    private PurchaseRepository mRepository;
    private PaymentUtil mPaymentUtil;
    private Goods4SaleVo mGoodsInfo;
    private boolean mIsNewCustom;
    /**
     * Stays 0 until an order response with data arrives.
     */
    private int mOrderId;

    public PurchasePresenter(PurchaseContract.View view, PurchaseRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void setGoodsInfo(Goods4SaleVo goodsInfo) {
        mGoodsInfo = goodsInfo;
    }

    @Override
    public Goods4SaleVo getGoodsInfo() {
        return mGoodsInfo;
    }

    @Override
    public void setIsNewCustom(boolean isNewCustom) {
        mIsNewCustom = isNewCustom;
    }

    @Override
    public void generatePaymentUtil(Context context) {
        mPaymentUtil = PaymentUtil.getInstance(context);
    }

    /**
     * Refreshes the cached province and city list when none is cached.
     */
    @Override
    public void getProvincesAndCities(Context context) {
        if (TextUtils.isEmpty(mRepository.getSpProvincesAndCities(context))) {
            mRepository.getProvincesAndCities(context);
        }
    }

    @Override
    public void createOrder(final Activity activity, final Context context, String payType, String couponId) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showNoNetworkToast();
            return;
        }
        // When WeChat is chosen and not available, the method returns before any dialog or
        // request.
        if (PAY_TYPE_WECHAT.equals(payType) && !mPaymentUtil.checkWechatEnable()) {
            return;
        }
        mView.showLoadingDialog();
        // The strategy id is 4 for new customers and empty otherwise, whereas the detail request
        // sends null.
        String strategyId = mIsNewCustom ? GoodsInfoPresenter.STRATEGY_NEW_CUSTOMER : "";
        // mGoodsInfo must be set before this call, since its goodsId goes into the order.
        mRepository.createOrder(payType, mGoodsInfo.goodsId, strategyId, couponId, new PurchaseDataSource.CreateOrderCallback() {
            // The payType handed back by the callback, which shadows the method argument, decides
            // the payment branch.
            @Override
            public void onCreateOrder(String payType, CreateOrderResponse response) {
                if (mView == null) {
                    return;
                }
                // A response without data ends here with a failure toast, and no order id is
                // stored.
                if (response.data == null) {
                    mView.hideLoadingDialog();
                    mView.showToast("支付失败");
                    return;
                }
                // Stored before paying, so getOrderId is valid once the payment result arrives.
                mOrderId = response.data.orderId;
                if (PAY_TYPE_WECHAT.equals(payType)) {
                    // On the WeChat path the loading dialog is not hidden in this method.
                    mPaymentUtil.wechatPay(response, context);
                } else if (TextUtils.isEmpty(response.data.alipayParamStr)) {
                    // An empty Alipay parameter string fails here without calling the payment
                    // helper.
                    mView.hideLoadingDialog();
                    mView.showToast("支付失败");
                } else {
                    mPaymentUtil.alipay(activity, response);
                }
            }

            @Override
            public void onCreateOrderFailed(String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public int getOrderId() {
        return mOrderId;
    }

    @Override
    public void onDestroy() {
        // Afterwards the order callbacks see a null view and return without effect.
        mView = null;
    }
}
