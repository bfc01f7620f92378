/*
 * Callbacks for a subject's home screen: entries to each kind of practice, the chapter outline
 * tree in two or three levels, done-statistics, the last-practice banner and the sync of exam
 * records. The tree first comes from the local copy (treeHasLocalData or treeHasNoLocalData). It
 * then comes from the server as success, as an error with a message, or as a failure.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The home of one subject in the question bank.
 */
public interface ExamSingleContract {

    interface View extends BaseView {
        void doTrueAndSimulationExam();

        void doExamTrueFailToast();

        void doIntelligentExam();

        void doDayExam();

        void doErrorAndCollectionExam();

        void doPracticeHistoryExam();

        void doIntelligentPaperExam();

        /**
         * Opens a chapter with the tapped node, the whole node list and its group and child
         * positions.
         */
        void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int groupPosition, int childPosition);

        void doLastPracticeExam(ExamLastPractice examLastPractice);

        void setThreeLevelTreeData(ArrayList<ExamTreeData> threeLevelTreeData);

        void setTwoLevelTreeData(ArrayList<ExamTreeData> twoLevelTreeData);

        void setExamStatisticsData(GetCusDoneStatisticsBean examStatisticsResult);

        void setChapterExamStatisticsData(GetCusDoneStatisticsBean.DataBean examStatisticsData);

        void lastChapterToast();

        void doChapterSetting();

        /**
         * The last-practice banner has four states: child not done, child done, group done and
         * group over; hideLastPracticeView removes it.
         */
        void showChildNoDoneView(ExamLastPractice examLastPractice);

        void showChildDoneView(ExamLastPractice examLastPractice);

        void showGroupDoneView(ExamLastPractice examLastPractice);

        void showGroupOverView(ExamLastPractice examLastPractice);

        void hideLastPracticeView();

        void addExamSynRecordView();

        void toLoginActivity();

        void returnCategoryId(int categoryId);

        void networkErrorToast();

        void showNoNetWork();

        void examTreeDataSuccess(ArrayList<ExamTreeData> examTreesData);

        void examTreeDataError(String msg);

        void examTreeDataFail();

        void returnSynExamRecord(int synRecord);

        void showCheckChapterSettingDilog();

        void treeHasLocalData(ArrayList<ExamTree> examTreeList);

        void treeHasNoLocalData();

        void doFirstChapter();

        /**
         * Sync progress is reported as loading, finished or failed through these three callbacks.
         */
        void showSynLoadingView();

        void showSynFinishedView();

        void showSynFailView();
    }
}
