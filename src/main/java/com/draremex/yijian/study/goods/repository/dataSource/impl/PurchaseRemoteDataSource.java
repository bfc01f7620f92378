/*
 * Fetches province and city data from the server into shared preferences, and places orders.
 * getProvincesAndCities stores the response string under the "SigAdds" key, and
 * getSpProvincesAndCities reads that key back, so the read only returns fresh data after a fetch
 * has succeeded. createOrder turns the server status into a callback. Network work runs on the io
 * scheduler and results arrive on the Android main thread.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.utils.SpUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseRemoteDataSource implements PurchaseDataSource {

    private static PurchaseRemoteDataSource mInstance;

    /**
     * Creates one shared instance on the first call; once it exists, the context passed on later
     * calls is ignored.
     */
    public static PurchaseRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseRemoteDataSource(context);
        }

        return mInstance;
    }

    private PurchaseRemoteDataSource(Context context) {
    }

    @Override
    public String getSpProvincesAndCities(Context context) {
        return SpUtil.getInstance(context).getString("SigAdds");
    }

    @Override
    public void getProvincesAndCities(final Context context) {
        // The result is saved through toString(), so the stored value is that object's string
        // form. Errors are swallowed, so no callback or log reports a failed fetch.
        ApiService.createApiService3().getSigAdds("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {

                SpUtil.getInstance(context).putString("SigAdds", result.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void createOrder(final String payType, int shipType, String shopParam, String cpCouponId, final CreateOrderCallback callback) {
        ApiService.createNewApiService3().createOrder(payType, shipType, shopParam, cpCouponId, "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<CreateOrderResponse>() {
            @Override
            public void call(CreateOrderResponse response) {
                if (response.s == 1) {
                    callback.onCreateOrder(payType, response);
                } else {
                    callback.onCreateOrderFailed(response.m);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onCreateOrderFailed("支付失败");
            }
        });
    }
}
