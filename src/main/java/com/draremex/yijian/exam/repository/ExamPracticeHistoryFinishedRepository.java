package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The practice history of a subject (textStatus 101 unfinished, 102 finished).
 */
public class ExamPracticeHistoryFinishedRepository {

    private static ExamPracticeHistoryFinishedRepository sInstance;

    private ExamPracticeHistoryFinishedRepository() {
    }

    public static synchronized ExamPracticeHistoryFinishedRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamPracticeHistoryFinishedRepository();
        }
        return sInstance;
    }

    public void getRecords(int categoryId, int subjectId, int textStatus, String recordDate, Callback<RecordResponseVo> callback) {
        request(ApiService.createApiService3().getRecord(categoryId, subjectId, textStatus, recordDate), callback);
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
