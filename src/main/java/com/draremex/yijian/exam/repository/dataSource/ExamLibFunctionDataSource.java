/*
 * Contract for the answering screens' server work. It covers loading question sets in several
 * ways, fetching yesterday's errors and analyses, and toggling favourites. It also covers removing
 * error-book entries, reading practice reports and keeping the last practice. Each asynchronous
 * call takes its own callback pair: a success method carrying the parsed result and a failure
 * method with no arguments. saveExamLastPractice alone takes no callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Questions, statistics, favourites, error book and records of the answering screens.
 */
public interface ExamLibFunctionDataSource {

    interface ExamLibFunctionDataCallback {
        void onExamDataSuccess(ExamInfoForLib examInfoForLib);

        void onExamDataFail();
    }

    interface ExamLibFunctionDayDataCallback {
        void onExamDayDataSuccess(ExamInfoForDay examInfoForDay);

        void onExamDayDataFail();
    }

    interface ExamLibFunctionTrueDataCallback {
        void onExamTrueDataSuccess(TrueExamWrapInfo trueExamWrapInfo);

        void onExamTrueDataFail();
    }

    interface ExamLibFunctionAnalysisDataCallback {
        void onExamAnalysisDataSuccess(ExamStatistics examStatistics);

        void onExamAnalysisDataFail();
    }

    interface ExamCollectionCallback {
        void onExamCollectionSuccess(BaseInfo baseInfo);

        void onExamCollectionFail();
    }

    interface ExamCancelCollectionCallback {
        void onExamCancelCollectionSuccess(BaseInfo baseInfo);

        void onExamCancelCollectionFail();
    }

    interface ExamDeleteErrorCallback {
        void onExamDeleteErrorSuccess(BaseInfo baseInfo);

        void onExamDeleteErrorFail();
    }

    interface ExamErrorYesterdayCallback {
        void onExamErrorYesterdaySuccess(ExamYesterdayError examYesterdayError);

        void onExamErrorYesterdayFail();
    }

    interface ExamReportRecordCallback {
        void onExamReportSuccess(RecordAnalysisVo recordAnalysisVo);

        void onExamReportFail();
    }

    interface ExamReportTrueRecordCallback {
        void onExamReportTrueSuccess(TrueExamWrapInfo trueExamWrapInfo);

        void onExamReportTrueFail();
    }

    /**
     * The chapter, smart, error-book and favourite loads all answer through
     * ExamLibFunctionDataCallback with ExamInfoForLib, so one handler can serve all four modes.
     */
    void getChapterDataForServer(int categoryId, int subjectId, int outlineId, int recordId, ExamLibFunctionDataCallback callback);

    /**
     * A paper load and a paper-record report both arrive as TrueExamWrapInfo.
     */
    void getTrueDataForServer(int categoryId, int subjectId, int paperId, ExamLibFunctionTrueDataCallback callback);

    void getIntelligentDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback);

    void getErrorDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback);

    void getCollectionDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback);

    /**
     * Day loads take the start and end dates as strings and answer with ExamInfoForDay through
     * their own callback.
     */
    void getDayDataForServer(int categoryId, int subjectId, String startDate, String endDate, ExamLibFunctionDayDataCallback callback);

    void getErrorYesterdayDataForServer(int categoryId, int subjectId, ExamErrorYesterdayCallback callback);

    void getAnalysisDataForServer(String examIds, ExamLibFunctionAnalysisDataCallback callback);

    /**
     * Adding or cancelling a favourite, and deleting from the error book, name the question by
     * question id and material id, and each answers with a BaseInfo.
     */
    void collectionExamForServer(int examQuestionId, int materialId, ExamCollectionCallback callback);

    void collectionCancelExamForServer(int examQuestionId, int materialId, ExamCancelCollectionCallback callback);

    void deleteErrorExamForServer(int examQuestionId, int materialId, ExamDeleteErrorCallback callback);

    /**
     * getRecord answers with RecordAnalysisVo, while getRecordByTrue reports the same kind of
     * request as TrueExamWrapInfo.
     */
    void getRecord(int recordId, ExamReportRecordCallback callback);

    void getRecordByTrue(int recordId, ExamReportTrueRecordCallback callback);

    /**
     * Returns nothing and takes no callback. ExamSingleRepository.queryLastPractice reads
     * ExamLastPractice rows locally by uid, category and subject.
     */
    void saveExamLastPractice(ExamLastPractice examLastPractice);
}
