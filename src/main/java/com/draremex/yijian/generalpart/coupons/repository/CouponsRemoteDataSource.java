/*
 * Fetches the coupon list from the remote API and reports the outcome through a callback.
 * getInstance lazily creates one shared instance, and the constructor ignores its context. The
 * request is subscribed on the io scheduler, and the callback is invoked on the Android main
 * thread.
 */
package com.draremex.yijian.generalpart.coupons.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.repository.datasource.CouponsDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsRemoteDataSource implements CouponsDataSource {

    private static CouponsRemoteDataSource mInstance;

    private CouponsRemoteDataSource(Context context) {
    }

    public static CouponsRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CouponsRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getCouponsList(OnGetCouponsCallback callback) {
        ApiService.createNewApiService3().getCouponsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((GetCouponsResponse getCouponsResponse) -> {
                    // Success needs a non-null response, non-null data and a status field s equal
                    // to 1. Anything else, including a thrown error, calls onGetCouponsListFailed,
                    // which carries no details.
                    if (getCouponsResponse != null && getCouponsResponse.data != null && getCouponsResponse.s == 1) {
                        callback.onGetCouponsList(getCouponsResponse.data);
                    } else {
                        callback.onGetCouponsListFailed();
                    }
                }, (Throwable throwable) -> {
                    callback.onGetCouponsListFailed();
                });
    }
}
