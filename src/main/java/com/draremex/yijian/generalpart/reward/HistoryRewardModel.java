package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryRewardModel implements IHistoryRewardContract.Model {

    @Override
    public void getTaskListByCategoryId(long categoryId, final Callback<TaskListResponse> callback) {
        ApiService.createApiService3().getRewardList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TaskListResponse>() {
                    @Override
                    public void onSuccess(TaskListResponse response) {
                        callback.onSuccess(response);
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
