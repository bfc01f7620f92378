/*
 * Shared entry point for the steps after a purchase that forwards each call unchanged to its data
 * source. The first getInstance call builds it on PurchaseSuccessRemoteDataSource for that call's
 * Context, and later calls reuse it. Results come back as a return value (getLoginData), through a
 * callback (addDeliveryAddress), or not at all (submitOrderWay).
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseSuccessDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.PurchaseSuccessRemoteDataSource;

public class PurchaseSuccessRepository implements PurchaseSuccessDataSource {

    private static PurchaseSuccessRepository mInstance;

    /**
     * Set once in the private constructor, so all callers share the same remote source.
     */
    private final PurchaseSuccessDataSource mRemoteDataSource;

    public static PurchaseSuccessRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseSuccessRepository(PurchaseSuccessRemoteDataSource.getInstance(context));
        }
        return mInstance;
    }

    private PurchaseSuccessRepository(PurchaseSuccessDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public LoginResponse.DataBean getLoginData(Context context) {
        return mRemoteDataSource.getLoginData(context);
    }

    @Override
    public void addDeliveryAddress(Context context, String name, String phone, int provinceId, String provinceName,
                                   int cityId, String cityName, String address, AddDeliveryAddressCallback callback) {
        mRemoteDataSource.addDeliveryAddress(context, name, phone, provinceId, provinceName, cityId, cityName, address, callback);
    }

    /**
     * Takes no callback, so the caller cannot learn whether the delivery details were accepted.
     */
    @Override
    public void submitOrderWay(String name, String mobile, int provinceId, int cityId, String addr, int orderId) {
        mRemoteDataSource.submitOrderWay(name, mobile, provinceId, cityId, addr, orderId);
    }
}
