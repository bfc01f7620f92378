/*
 * Loads experience goods, goods modules and purchasable videos from the server, and reports each
 * outcome through a callback passed with the call. Every request subscribes on the io scheduler
 * and observes on the Android main thread, so the callbacks run on the UI thread. Each method
 * turns the server reply into either a success callback or the shared getFaild callback. getFaild
 * covers network errors, a status other than 1 and, for videos, an empty list, so callers cannot
 * tell these cases apart.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MasterTeacherRepository implements MasterTeacherDataSource {

    private static MasterTeacherRepository instance;

    /**
     * Creates one shared instance on the first call. The class holds no other state, so all
     * callers share the same stateless object.
     */
    public static MasterTeacherRepository getInstance() {

        if (instance == null) {
            instance = new MasterTeacherRepository();
        }

        return instance;
    }


    @Override
    public void getExpeGoods(int categoryId, int categoryChildId, String directionId, final MasterTeacherDataSource.ExpeGoodsCallBack callBack) {
        ApiService.createNewApiService3().getExpeGoods(categoryId, categoryChildId, directionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommodityListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network and parsing errors are printed and then reported as the same failure
                    // as a bad status.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.getFaild();
                    }

                    @Override
                    public void onNext(CommodityListBean bean) {

                        // The null check guards against a null emission, and status 1 is the only
                        // success value. For example, s = 0 and s = 2 both end in getFaild.
                        if (bean != null && 1 == bean.s) {
                            callBack.getExpeGoods(bean);
                        } else {
                            callBack.getFaild();
                        }
                    }
                });
    }

    @Override
    public void getGoodsModules(int goodsId, final MasterTeacherDataSource.GoodsModulesCallback callback) {

        ApiService.createNewApiService3().getGoodsModules(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetGoodsModulesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.getFaild();
                    }

                    @Override
                    public void onNext(GetGoodsModulesResponse response) {
                        // Same rule as getExpeGoods: a non-null response with status 1 is passed
                        // through whole, and anything else fails.
                        if (response != null && 1 == response.s) {
                            callback.getGoodsModules(response);
                        } else {
                            callback.getFaild();
                        }
                    }
                });
    }

    @Override
    public void getBuyVideoList(int type, int subType, final BuyVideoCallback callback) {

        // This request goes through createApiService3, while the other two methods use
        // createNewApiService3.
        ApiService.createApiService3().getShareOrBuyTomato(type, subType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareOrBuyTomato>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.getFaild();
                    }

                    @Override
                    public void onNext(ShareOrBuyTomato tomato) {
                        if (tomato.s == 1) {
                            ArrayList<ShareOrBuyTomato.DataEntity> data = tomato.getData();
                            // Success needs both status 1 and at least one entry. For example, s =
                            // 1 with an empty or null list still calls getFaild, so the callback
                            // never receives an empty list.
                            if (data != null && data.size() > 0) {
                                callback.getVideoList(data);
                            } else {
                                callback.getFaild();
                            }
                        } else {
                            callback.getFaild();
                        }
                    }
                });
    }
}
