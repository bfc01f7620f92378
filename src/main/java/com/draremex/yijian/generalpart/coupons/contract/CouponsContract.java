package com.draremex.yijian.generalpart.coupons.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;

import java.util.ArrayList;

/**
 * My coupons (from 0) or the coupon picker of the pay screen (from 1).
 */
public interface CouponsContract {

    interface View {
        void refreshData(ArrayList<GetCouponsResponse.DataBean> list, int from);

        void getCouponsListFailed();

        /** Returns the chosen coupon (null = none) to the pay screen. */
        void back2Buy(GetCouponsResponse.DataBean coupons);

        void cancelUse(ArrayList<GetCouponsResponse.DataBean> list);

        void showLoadingView();

        void hideLoadingView();

        void showNoNetworkView();

        void doFinish();
    }

    interface Presenter {
        void init(Context context);

        void obtainParam(Intent intent);

        void getCouponsList(Context context, boolean showLoading);

        void couponsUseNow(Context context, GetCouponsResponse.DataBean bean);

        void onBackPressed();

        void onDestroy();
    }
}
