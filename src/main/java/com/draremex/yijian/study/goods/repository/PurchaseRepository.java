/*
 * Shared entry point for purchase data that forwards each call unchanged to the data source it was
 * built with. The first getInstance call wires in PurchaseRemoteDataSource for the Context it is
 * given, and later calls return that same object whatever Context they pass.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.PurchaseRemoteDataSource;

public class PurchaseRepository implements PurchaseDataSource {

    private static PurchaseRepository mInstance;

    /**
     * Fixed at construction. The private constructor leaves getInstance as the only way to build a
     * repository.
     */
    private final PurchaseDataSource mRemoteDataSource;

    public static PurchaseRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseRepository(PurchaseRemoteDataSource.getInstance(context));
        }
        return mInstance;
    }

    private PurchaseRepository(PurchaseDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public String getSpProvincesAndCities(Context context) {
        return mRemoteDataSource.getSpProvincesAndCities(context);
    }

    @Override
    public void getProvincesAndCities(Context context) {
        mRemoteDataSource.getProvincesAndCities(context);
    }

    @Override
    public void createOrder(String payType, int goodsId, String strategyId, String couponId, CreateOrderCallback callback) {
        mRemoteDataSource.createOrder(payType, goodsId, strategyId, couponId, callback);
    }
}
