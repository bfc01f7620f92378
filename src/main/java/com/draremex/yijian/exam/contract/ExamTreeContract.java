package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * An outline tree of the user's own questions (wrong ones or favourites), in two or three levels.
 */
public interface ExamTreeContract {

    interface View extends BaseView {
        void setThreeLevelTreeData(ArrayList<ExamTreeData> datas);

        void setTwoLevelTreeData(ArrayList<ExamTreeData> datas);

        void networkErrorToast();

        void showNoNetworkView();

        void showLoadingView();

        void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition);

        void doScanExam(ExamTreeData node);
    }
}
