/*
 * Requests exam records from the server: either the recent records of one paper, or a list
 * filtered by subject, status and date. The caller's Callback is passed straight through.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * The records of one paper, or all records of a subject with a status.
 */
public class ExamGoodsRecordRepository {

    private static ExamGoodsRecordRepository sInstance;

    private ExamGoodsRecordRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and later calls return
     * it.
     */
    public static synchronized ExamGoodsRecordRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamGoodsRecordRepository();
        }
        return sInstance;
    }

    public void getRecentRecords(int paperId, Callback<ExamGoodsRecord> callback) {
        ApiRequest.request(ApiService.createApiService3().getRecentRecords(paperId), callback);
    }

    /**
     * textStatus and recordDate are sent unchanged, with no checks here.
     */
    public void getRecords(int categoryId, int subjectId, int textStatus, String recordDate, Callback<RecordResponseVo> callback) {
        ApiRequest.request(ApiService.createApiService3().getRecord(categoryId, subjectId, textStatus, recordDate), callback);
    }
}
