/*
 * Contract for purchase data: loading the province and city list, reading it back as a string, and
 * creating an order whose answer comes through CreateOrderCallback.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.content.Context;

import com.draremex.yijian.other.bean.CreateOrderResponse;

public interface PurchaseDataSource {

    /**
     * The province and city list cached by getProvincesAndCities, or null.
     */
    String getSpProvincesAndCities(Context context);

    void getProvincesAndCities(Context context);

    void createOrder(String payType, int goodsId, String strategyId, String couponId, CreateOrderCallback callback);

    interface CreateOrderCallback {
        void onCreateOrder(String payType, CreateOrderResponse response);

        void onCreateOrderFailed(String msg);
    }
}
