package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamErrorCorrectionRepository implements ExamErrorCorrectionDataSource {

    private static ExamErrorCorrectionRepository sInstance;

    private ExamErrorCorrectionRepository() {
    }

    public static synchronized ExamErrorCorrectionRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamErrorCorrectionRepository();
        }
        return sInstance;
    }

    @Override
    public void commitErrorCorrection(String errorType, String errorDesc, int questionId, final ExamErrorCorrectionCallback callback) {
        ApiService.createApiService3().reportExamError(errorType, errorDesc, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo baseInfo) {
                        callback.onErrorCorrectionSuccess(baseInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onErrorCorrectionFail();
                    }
                });
    }
}
