/*
 * Fetches a subject's practice records of one status from the server through one shared instance.
 * getRecords passes the request built from its arguments and the caller's callback to
 * ApiRequest.request, so what reaches the callback, and when, is decided there.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * The practice history of a subject (textStatus 101 unfinished, 102 finished).
 */
public class ExamPracticeHistoryFinishedRepository {

    private static ExamPracticeHistoryFinishedRepository sInstance;

    private ExamPracticeHistoryFinishedRepository() {
    }

    /**
     * Creates the single instance lazily under the class lock; the context argument is not used.
     */
    public static synchronized ExamPracticeHistoryFinishedRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamPracticeHistoryFinishedRepository();
        }
        return sInstance;
    }

    public void getRecords(int categoryId, int subjectId, int textStatus, String recordDate, Callback<RecordResponseVo> callback) {
        ApiRequest.request(ApiService.createApiService3().getRecord(categoryId, subjectId, textStatus, recordDate), callback);
    }
}
