/*
 * Hands out the user's coupons asynchronously: getCouponsList answers through OnGetCouponsCallback
 * with either the list or a bare failure call.
 */
package com.draremex.yijian.generalpart.coupons.repository.datasource;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;

import java.util.ArrayList;

/**
 * The user's coupons.
 */
public interface CouponsDataSource {

    interface OnGetCouponsCallback {
        void onGetCouponsList(ArrayList<GetCouponsResponse.DataBean> list);

        void onGetCouponsListFailed();
    }

    void getCouponsList(OnGetCouponsCallback callback);
}
