/*
 * Sends a report about a question to the server and turns the network callback's success or fail
 * into the data source's callback.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.AnswerCallback;
import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ExamErrorCorrectionRepository implements ExamErrorCorrectionDataSource {

    private static ExamErrorCorrectionRepository sInstance;

    private ExamErrorCorrectionRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and later calls return
     * it.
     */
    public static synchronized ExamErrorCorrectionRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamErrorCorrectionRepository();
        }
        return sInstance;
    }

    @Override
    public void commitErrorCorrection(String errorType, String errorDesc, int questionId, final ExamErrorCorrectionCallback callback) {
        // errorType and errorDesc are sent as given, with the question id; the reply's BaseInfo
        // goes to the callback unchecked.
        ApiRequest.request(ApiService.createApiService3().reportExamError(errorType, errorDesc, questionId), new AnswerCallback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                callback.onErrorCorrectionSuccess(baseInfo);
            }

            @Override
            public void fail() {
                callback.onErrorCorrectionFail();
            }
        });
    }
}
