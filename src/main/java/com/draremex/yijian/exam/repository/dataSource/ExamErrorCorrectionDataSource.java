/*
 * Contract for reporting a mistake in one question by type and description. The callback receives
 * the server's reply on success, or a failure with no details.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Reports a mistake found in a question.
 */
public interface ExamErrorCorrectionDataSource {

    interface ExamErrorCorrectionCallback {
        void onErrorCorrectionSuccess(BaseInfo baseInfo);

        void onErrorCorrectionFail();
    }

    void commitErrorCorrection(String errorType, String errorDesc, int questionId, ExamErrorCorrectionCallback callback);
}
