package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The outline trees of the user's error book and favourites.
 */
public class ExamErrorRepository {

    private static ExamErrorRepository sInstance;

    private ExamErrorRepository() {
    }

    public static synchronized ExamErrorRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamErrorRepository();
        }
        return sInstance;
    }

    public void getErrorTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        request(ApiService.createApiService3().getErrorExamList(categoryId, subjectId), callback);
    }

    public void getCollectionTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        request(ApiService.createApiService3().getCollectionExamList(categoryId, subjectId), callback);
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
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }
}
