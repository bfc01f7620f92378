/*
 * Loads practice records for the category and subject held in SpUtil through one shared instance.
 * queryPracticeHistory reads both values at call time, asks the server for the given status on
 * today's date, and hands the record list to the callback on the main thread.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryUnfinishedDataSource;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The practice records of the current subject; the server answers for the signed-in user.
 */
public class ExamPracticeHistoryUnfinishedRepository implements ExamPracticeHistoryUnfinishedDataSource {

    private static ExamPracticeHistoryUnfinishedRepository sInstance;
    private SpUtil mSpUtil;

    /**
     * getInstance passes the application context here, so the long-lived instance is not tied to
     * an activity.
     */
    private ExamPracticeHistoryUnfinishedRepository(Context context) {
        mSpUtil = SpUtil.getInstance(context);
    }

    public static synchronized ExamPracticeHistoryUnfinishedRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamPracticeHistoryUnfinishedRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * examType is the record status (101 unfinished, 102 finished). Only an answer with s == 1 is
     * passed on; a failed request calls nothing.
     */
    @Override
    public void queryPracticeHistory(int examType, int uid, final ExamPracticeHistoryUnfinishedCallback callback) {
        // The category and subject come from SpUtil when the call is made, not from the arguments,
        // and uid is not sent. The request runs on an io thread and is observed on the main
        // thread, so the callback may touch views.
        ApiService.createApiService3().getRecord(mSpUtil.getCategoryId(), mSpUtil.getCurrentSubjectId(), examType, TimeUtils.getFormatDateForDay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecordResponseVo>() {
                    @Override
                    public void onSuccess(RecordResponseVo response) {
                        // An answer with a status other than 1, or with no data, ends here without
                        // any callback.
                        if (response != null && response.s == 1 && response.data != null) {
                            callback.onExamPracticeHistoryData(response.data);
                        }
                    }
                });
    }
}
