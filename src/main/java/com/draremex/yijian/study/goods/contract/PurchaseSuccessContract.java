/*
 * Contract for the page shown after payment. The presenter decides which address view and which
 * follow-up button appear, and asks the view to finish toward a target.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;

/**
 * The page after a successful payment.
 */
public interface PurchaseSuccessContract {

    interface View {
        void showHasAddressView();

        void showNoAddressView();

        void showMyCourseBtn();

        void showCheckDetailBtn();

        /**
         * target 1 my courses, 2 my orders, anything else just leaves.
         */
        void orderFinish(int target);
    }

    interface Presenter {
        void setGoodsInfo(Goods4SaleVo goodsInfo);

        Goods4SaleVo getGoodsInfo();

        /**
         * setOrderId must come before initView, which submits the address for this order.
         */
        void setOrderId(int orderId);

        void getLoginData(Context context);

        void initView();

        void onGoOrderListClick();

        void onBackPressed();

        void onDestroy();
    }
}
