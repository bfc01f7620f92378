package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The outline tree of the user's favourite questions.
 */
public interface ExamCollectionContract {

    interface View extends BaseView {
        void setThreeLevelTreeData(ArrayList<ExamTreeData> datas);

        void setTwoLevelTreeData(ArrayList<ExamTreeData> datas);

        void networkErrorToast();

        void showNoNetworkView();

        void showLoadingView();

        void examCollectionSuccess(ArrayList<ExamTreeData> datas);

        void examCollectionEmpty();

        void examCollectionFail();

        void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition);

        void doScanExam(ExamTreeData node);
    }
}
