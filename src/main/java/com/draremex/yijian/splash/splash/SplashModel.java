package com.draremex.yijian.splash.splash;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashModel implements ISplashContract.Model {

    @Override
    public void getSubjectListByCategoryId(int categoryId, final Callback<GetSubjectByCategoryResponse> callback) {
        ApiService.createNewApiService3().getSubjectListByCategoryId(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetSubjectByCategoryResponse>() {
                    @Override
                    public void onSuccess(GetSubjectByCategoryResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                        callback.onComplete();
                    }
                });
    }
}
