/*
 * Fetches one goods' details from the server and reports them through a callback. getInstance
 * creates one shared instance on its first call and returns it afterwards. getGoodsDetail runs the
 * request on the io scheduler and calls back on the Android main thread. It counts a reply as a
 * success only when s is 1 and data is present; any other reply passes on the server's message m.
 * The returned Subscription lets the caller cancel the request.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Goods details from the server.
 */
public class GoodsInfoRepository {

    private static GoodsInfoRepository mInstance;

    public static GoodsInfoRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoodsInfoRepository();
        }
        return mInstance;
    }

    public Subscription getGoodsDetail(long goodsId, String strategyType, final OnGetGoodsDetailCallback callback) {
        return ApiService.createNewApiService3().getGoodsDetail(goodsId, strategyType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GoodsInfo>() {
                    @Override
                    public void onSuccess(GoodsInfo response) {
                        // A reply with s == 1 but null data still goes to the failure path.
                        if (response.s == 1 && response.data != null) {
                            callback.onGetGoodsDetail(response.data);
                        } else {
                            callback.onGetGoodsDetailFailed(response.m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors send a fixed message, not the exception
                        // text.
                        callback.onGetGoodsDetailFailed("请求失败");
                    }
                });
    }

    public interface OnGetGoodsDetailCallback {
        void onGetGoodsDetail(Goods4SaleVo goods);

        void onGetGoodsDetailFailed(String msg);
    }
}
