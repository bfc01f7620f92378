/*
 * Contract for the steps after a purchase: reading the stored login data, adding a delivery
 * address, and sending an order's delivery details.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;

public interface PurchaseSuccessDataSource {

    LoginResponse.DataBean getLoginData(Context context);

    void addDeliveryAddress(Context context, String name, String phone, int provinceId, String provinceName,
                            int cityId, String cityName, String address, AddDeliveryAddressCallback callback);

    /**
     * Where the order's textbook is sent.
     */
    void submitOrderWay(String name, String mobile, int provinceId, int cityId, String addr, int orderId);

    /**
     * Signals only that adding the address finished; it carries no data and has no failure method.
     */
    interface AddDeliveryAddressCallback {
        void onAddDeliveryAddress();
    }
}
