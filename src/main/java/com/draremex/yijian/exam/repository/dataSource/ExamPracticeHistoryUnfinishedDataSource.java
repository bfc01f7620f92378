/*
 * Contract for fetching practice records of one status. Its callback has only a success method, so
 * failures cannot be reported through it.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.RecordVo;

import java.util.ArrayList;

/**
 * The user's practice records of one status (101 unfinished, 102 finished).
 */
public interface ExamPracticeHistoryUnfinishedDataSource {

    interface ExamPracticeHistoryUnfinishedCallback {
        void onExamPracticeHistoryData(ArrayList<RecordVo> recordVos);
    }

    void queryPracticeHistory(int examType, int uid, ExamPracticeHistoryUnfinishedCallback callback);
}
