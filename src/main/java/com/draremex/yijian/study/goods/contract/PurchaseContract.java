package com.draremex.yijian.study.goods.contract;

import android.app.Activity;
import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;

/**
 * Order confirmation and payment.
 */
public interface PurchaseContract {

    interface View {
        void showNoNetworkToast();

        void showToast(String msg);

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Presenter {
        void setGoodsInfo(Goods4SaleVo goodsInfo);

        Goods4SaleVo getGoodsInfo();

        void setIsNewCustom(boolean isNewCustom);

        void generatePaymentUtil(Context context);

        void getProvincesAndCities(Context context);

        /**
         * payType "weixin" or "alipay"; couponId "" for none. The result comes as the
         * WECHAT_PAY_* / ALIPAY_* events.
         */
        void createOrder(Activity activity, Context context, String payType, String couponId);

        int getOrderId();

        void onDestroy();
    }
}
