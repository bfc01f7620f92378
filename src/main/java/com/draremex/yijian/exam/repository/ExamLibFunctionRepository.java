/*
 * Each method sends one request through ApiRequest and maps the network callback's onSuccess and
 * fail to a method pair on a data source callback. The chapter, intelligent, error book and
 * favourites question lists share one result type and go through requestExamData. True exams,
 * daily practice, yesterday's errors, statistics, favouriting, deleting and reports each have
 * their own result type and callback. saveExamLastPractice is the only method that writes locally.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.AnswerCallback;
import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamLibFunctionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.Observable;

/**
 * Server requests of the answering, answer sheet and report screens; the last chapter practice is
 * kept in the local database.
 */
public class ExamLibFunctionRepository implements ExamLibFunctionDataSource {

    private static ExamLibFunctionRepository sInstance;

    private ExamLibFunctionRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and synchronized stops
     * two threads from creating two of them.
     */
    public static synchronized ExamLibFunctionRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamLibFunctionRepository();
        }
        return sInstance;
    }

    @Override
    public void getChapterDataForServer(int categoryId, int subjectId, int outlineId, int recordId, ExamLibFunctionDataCallback callback) {
        // The chapter request carries the outline and record ids; the reply goes through
        // requestExamData.
        requestExamData(ApiService.createApiService3().getExamForChapter(categoryId, subjectId, outlineId, recordId), callback);
    }

    @Override
    public void getTrueDataForServer(int categoryId, int subjectId, int paperId, final ExamLibFunctionTrueDataCallback callback) {
        // True-exam papers come back as TrueExamWrapInfo, the same type getRecordByTrue returns,
        // so a paper and its report share one shape.
        ApiRequest.request(ApiService.createApiService3().getExamForTrue(categoryId, subjectId, paperId), new AnswerCallback<TrueExamWrapInfo>() {
            @Override
            public void onSuccess(TrueExamWrapInfo data) {
                callback.onExamTrueDataSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamTrueDataFail();
            }
        });
    }

    @Override
    public void getIntelligentDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback) {
        // Only the category and subject are sent; outlineId is not part of this request.
        requestExamData(ApiService.createApiService3().getExamForIntelligent(categoryId, subjectId), callback);
    }

    @Override
    public void getErrorDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback) {
        requestExamData(ApiService.createApiService3().getExamForErrorBook(categoryId, subjectId, outlineId), callback);
    }

    @Override
    public void getCollectionDataForServer(int categoryId, int subjectId, int outlineId, ExamLibFunctionDataCallback callback) {
        requestExamData(ApiService.createApiService3().getExamForCollection(categoryId, subjectId, outlineId), callback);
    }

    @Override
    public void getDayDataForServer(int categoryId, int subjectId, String startDate, String endDate, final ExamLibFunctionDayDataCallback callback) {
        // startDate and endDate are passed on as strings, with no parsing or checks here.
        ApiRequest.request(ApiService.createApiService3().getExamForDay(categoryId, subjectId, startDate, endDate), new AnswerCallback<ExamInfoForDay>() {
            @Override
            public void onSuccess(ExamInfoForDay data) {
                callback.onExamDayDataSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamDayDataFail();
            }
        });
    }

    @Override
    public void getErrorYesterdayDataForServer(int categoryId, int subjectId, final ExamErrorYesterdayCallback callback) {
        ApiRequest.request(ApiService.createApiService3().getExamForYesterdayError(categoryId, subjectId), new AnswerCallback<ExamYesterdayError>() {
            @Override
            public void onSuccess(ExamYesterdayError data) {
                callback.onExamErrorYesterdaySuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamErrorYesterdayFail();
            }
        });
    }

    @Override
    public void getAnalysisDataForServer(String examIds, final ExamLibFunctionAnalysisDataCallback callback) {
        // examIds is a single string, sent as given.
        ApiRequest.request(ApiService.createApiService3().getExamStatistics(examIds), new AnswerCallback<ExamStatistics>() {
            @Override
            public void onSuccess(ExamStatistics data) {
                callback.onExamAnalysisDataSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamAnalysisDataFail();
            }
        });
    }

    @Override
    public void collectionExamForServer(int examQuestionId, int materialId, final ExamCollectionCallback callback) {
        // Favouriting and removing a favourite both identify a question by its id and material id,
        // and each has its own callback.
        ApiRequest.request(ApiService.createApiService3().examCollection(examQuestionId, materialId), new AnswerCallback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                callback.onExamCollectionSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamCollectionFail();
            }
        });
    }

    @Override
    public void collectionCancelExamForServer(int examQuestionId, int materialId, final ExamCancelCollectionCallback callback) {
        ApiRequest.request(ApiService.createApiService3().deleteExamCollectioCancel(examQuestionId, materialId), new AnswerCallback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                callback.onExamCancelCollectionSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamCancelCollectionFail();
            }
        });
    }

    @Override
    public void deleteErrorExamForServer(int examQuestionId, int materialId, final ExamDeleteErrorCallback callback) {
        // Removes a question from the error book on the server only; no local data is changed
        // here.
        ApiRequest.request(ApiService.createApiService3().deleteExam(examQuestionId, materialId), new AnswerCallback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                callback.onExamDeleteErrorSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamDeleteErrorFail();
            }
        });
    }

    @Override
    public void getRecord(int recordId, final ExamReportRecordCallback callback) {
        // Reports of practices other than true exams come back as RecordAnalysisVo; true-exam
        // reports use getRecordByTrue.
        ApiRequest.request(ApiService.createApiService3().getRecordByNoTrue(recordId), new AnswerCallback<RecordAnalysisVo>() {
            @Override
            public void onSuccess(RecordAnalysisVo data) {
                callback.onExamReportSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamReportFail();
            }
        });
    }

    @Override
    public void getRecordByTrue(int recordId, final ExamReportTrueRecordCallback callback) {
        ApiRequest.request(ApiService.createApiService3().getRecordByTrue(recordId), new AnswerCallback<TrueExamWrapInfo>() {
            @Override
            public void onSuccess(TrueExamWrapInfo data) {
                callback.onExamReportTrueSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamReportTrueFail();
            }
        });
    }

    @Override
    public void saveExamLastPractice(ExamLastPractice examLastPractice) {
        // Unlike the other methods, this writes straight to the application database and takes no
        // callback.
        YiJianApplication.getDb().save(examLastPractice);
    }

    /**
     * Shared adapter for requests whose reply is ExamInfoForLib. Success passes the data on
     * unchecked, and any failure becomes onExamDataFail.
     */
    private static void requestExamData(Observable<ExamInfoForLib> observable, final ExamLibFunctionDataCallback callback) {
        ApiRequest.request(observable, new AnswerCallback<ExamInfoForLib>() {
            @Override
            public void onSuccess(ExamInfoForLib data) {
                callback.onExamDataSuccess(data);
            }

            @Override
            public void fail() {
                callback.onExamDataFail();
            }
        });
    }
}
