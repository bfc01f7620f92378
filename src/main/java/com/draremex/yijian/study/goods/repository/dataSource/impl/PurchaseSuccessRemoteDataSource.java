/*
 * Sends delivery-address and order-shipping requests to the server, and copies a newly added
 * address into the cached login user. addDeliveryAddress posts the address and calls the callback
 * when the status is 1. It then builds a one-entry address list from its own arguments, attaches
 * the list to the user read from SpUtil, and writes that user back under the stored uid.
 * submitOrderWay sends its request and ignores both the result and any error.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseSuccessDataSource;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseSuccessRemoteDataSource implements PurchaseSuccessDataSource {

    private static PurchaseSuccessRemoteDataSource mInstance;

    /**
     * Returns one shared instance, created on the first call. The context only reaches the
     * constructor, which keeps nothing.
     */
    public static PurchaseSuccessRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseSuccessRemoteDataSource(context);
        }

        return mInstance;
    }

    private PurchaseSuccessRemoteDataSource(Context context) {
    }

    @Override
    public LoginResponse.DataBean getLoginData(Context context) {
        return SpUtil.getInstance(context).getUser();
    }

    @Override
    public void addDeliveryAddress(final Context context, final String name, final String phone,
                                   final int provinceId, final String provinceName,
                                   final int cityId, final String cityName,
                                   final String address, final AddDeliveryAddressCallback callback) {
        ApiService.createApiService3().addDeliveryAddr(name, phone, provinceId, cityId, address)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
            @Override
            public void call(BaseInfo baseInfo) {

                // Only status 1 calls the callback. Any other status gives no callback at all, and
                // neither does a network error, because the error handler below is empty.
                if (baseInfo.s == 1) {
                    callback.onAddDeliveryAddress();
                }

                // Everything from here on runs whatever the status was, and it uses the method
                // arguments rather than data from the server.
                LoginResponse.DataBean.AddressInfo addressInfo = new LoginResponse.DataBean.AddressInfo();
                List<LoginResponse.DataBean.AddressInfo> addressList = new ArrayList<>();

                addressInfo.name = name;
                addressInfo.mobile = phone;
                addressInfo.provinceId = provinceId;
                addressInfo.cityId = cityId;
                addressInfo.addr = address;
                addressInfo.province = provinceName;
                addressInfo.city = cityName;

                addressList.add(addressInfo);

                SpUtil spUtil = SpUtil.getInstance(context);
                LoginResponse.DataBean user = spUtil.getUser();
                if (user != null) {
                    // The new one-entry list replaces the user's whole deliveryAddr, so any
                    // addresses held before are dropped rather than added to.
                    user.deliveryAddr = addressList;
                }

                try {
                    // The user is stored under the string form of the cached uid. A JSONException
                    // is only printed and is not passed to the callback.
                    spUtil.setPersonInfo(String.valueOf(spUtil.getUid()), user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void submitOrderWay(String orderNo, String channel, int shipType, int shipNum, String shipCode, int shipCompanyId) {
        // shipCompanyId is sent as a string. The caller gets no callback, so it cannot see whether
        // the request succeeded.
        ApiService.createApiService3().submitOrderWay(orderNo, channel, shipType, shipNum, shipCode, String.valueOf(shipCompanyId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
            @Override
            public void call(BaseInfo baseInfo) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
