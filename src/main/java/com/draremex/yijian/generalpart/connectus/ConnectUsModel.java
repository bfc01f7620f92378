package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectUsModel implements IConnectUsContract.Model {

    /** Ad position of the user research entry. */
    private static final String RESEARCH_POSITION = "5";

    @Override
    public void getUserOrder(long orderStatus, long categoryChildId, Callback<OrderNew> callback) {
        request(ApiService.createApiService3().getUserOrderNew(orderStatus, categoryChildId), callback);
    }

    @Override
    public void getUserResearch(long categoryId, long categoryChildId, String directionId, Callback<GetAdvListResponse> callback) {
        request(ApiService.createNewApiService3().getAdvList(categoryId, categoryChildId, directionId, RESEARCH_POSITION), callback);
    }

    private static <T> void request(Observable<T> observable, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {
                    @Override
                    public void onSuccess(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                        callback.onComplete();
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }
}
