/*
 * Contract for the answering flow. The presenter loads questions for a practice kind, handles
 * favourites, deleting wrong questions, day and night skin with a light sensor, and handing in.
 * All three views declare returnExamDataLibStore and changeStatusBar, matching the presenter's
 * store methods (save, get, clear) and its changeStatusBar.
 */
package com.draremex.yijian.exam.contract;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.PaperExamVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * Answering screen (View), answer sheet (SheetView) and report (ReportView), served by one
 * presenter.
 */
public interface ExamLibFunctionContract {

    /**
     * Besides load states, this view receives the questions, the practice or paper record,
     * favourite and delete results, skin changes and the answer mode.
     */
    interface View extends BaseView {
        void showNoNetworkView();

        void showLoadingView();

        void networkErrorToast();

        void showNetWorkErrorView();

        void showDaTiView();

        void returnExamData(ArrayList<ExamLib> examLibs);

        void returnExamRecord(ExamRecordVo examRecordVo);

        void returnTrueExamRecord(PaperExamVo.PaperRecordVo paperRecordVo);

        void showCollectionView(ArrayList<ExamLib> examLibs);

        void refreshExamDataAdapter(ArrayList<ExamLib> examLibs);

        void showDeleteErrorButton();

        void showEmptyView();

        void collectionErrorToast();

        void collectionCancelErrorToast();

        void collectionSuccess();

        void collectionCancelSuccess();

        void deleteErrorSuccess();

        void deleteErrorFailToast();

        void showDaySkin();

        void showNightSkin();

        void toAnswerSheetActivity();

        void showMenuView();

        void returnExamDataLibStore(ArrayList<ExamLib> examLibs);

        void returnErrorExamData(ArrayList<ExamLib> examLibs);

        void changeStatusBar(boolean isNightSkin);

        /**
         * singleChoiceShowAnswer is the flag that DoExamFragmentPresenter.refreshClick uses to
         * keep a right single choice on screen instead of moving on.
         */
        void returnDoChapterMode(int doExamMode, boolean singleChoiceShowAnswer);
    }

    /**
     * An unfinished sheet raises a dialog, and returnTypesettingData passes the list together with
     * a start position.
     */
    interface SheetView extends BaseView {
        void showCommitButton();

        void hideCommitButton();

        void showNoFinishedDialog();

        void uploadExamRecord();

        void returnExamDataLibStore(ArrayList<ExamLib> examLibs);

        void returnTypesettingData(ArrayList<ExamLib> examLibs, int startPositon);

        void changeStatusBar(boolean isNightSkin);
    }

    /**
     * Report results arrive as ready values: right count, accuracy, time and score as text; error
     * and total counts as ints; touched knowledge points as outline nodes.
     */
    interface ReportView extends BaseView {
        void setTypesetting(ArrayList<ExamLib> examLibs);

        void returnRightCount(String rightCount);

        void returnErrorCount(int errorCount);

        void returnTotalCount(int total);

        void returnRightCorrect(String rightCorrect);

        void returnTimeData(String time);

        void showExamKnowViewAndData(ArrayList<OutLineTreeNode> nodes);

        void returnScoreData(String scoreData);

        void showIntegralView(int integralData);

        void showInegralTipView(int size);

        void changeStatusBar(boolean isNightSkin);

        void returnExamDataLibStore(ArrayList<ExamLib> examLibs);

        void returnTypesettingData(ArrayList<ExamLib> data, int position);

        void showReportView();

        void showLoadingView();

        void showNoNetWorkView();

        void showNetWorkErrorView();

        void returnExamData(ArrayList<ExamLib> examLibs);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void getExamDataForServer(int doExamType, int categoryId, int subjectId, int outlineId, int pointId);

        void collectionExamForServer(int examId, int type);

        void collectionCancelExamForServer(int examId, int type);

        void deleteErrorExamForServer(int pointId, int examId);

        void changeSkinForDay();

        void changeSkinForNight();

        void startLightSensorManager();

        void closeLightSensorManager();

        void toAnswerSheetActivity();

        void showMenuView();

        /**
         * There are two hand-in paths. doTrueAssignment also takes the paper id, and both take the
         * history size.
         */
        void doAssignment(ArrayList<ExamLib> currentExamDataLib, int outlineId, Context context, int subjectId, int categoryId, int examType, int historySize);

        void doTrueAssignment(ArrayList<ExamLib> currentExamDataLib, int outlineId, int subjectId, int categoryId, int paperId, int examType, Context context, int historySize);

        void saveExamLastPractice(ArrayList<ExamLib> examLibList, int outlineId, String outlineName, int subjectId, int type, String examEnterType, int historySize);

        void getExamDataLibStore();

        void clearExamDataLibStore();

        void saveExamDataLib(ArrayList<ExamLib> examLibList);

        void getErrorData(ArrayList<ExamLib> examLibs);

        void commitButtonVisible(int type, int doAnswerMode);

        void doJiaoJuan(ArrayList<ExamLib> examLibList);

        void setTypesetting(ArrayList<ExamLib> examLibs);

        void getRecord(int recordId, int type);

        void setSelfData(ArrayList<ExamLib> examLibs);

        /**
         * doneTime is an int, while ReportView.returnTimeData receives the time as text.
         */
        void setTimeData(int doneTime);

        /**
         * setPointData takes the practice report and setPointDataForTrue takes the paper report;
         * both report types extend ExamReportEntity.
         */
        void setPointData(ReportVo.DataEntity dataEntity);

        void setPointDataForTrue(TrueExamReport.DataEntity dataEntity);

        void saveIntegralLocal();

        void setIntegralData(ArrayList<ExamLib> examLibs);

        void changeStatusBar();
    }
}
