package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The list of true-exam papers of a subject, shown from the local copy first.
 */
public interface ExamTrueContract {

    interface View extends BaseView {
        void trueExamHasLocalData(ArrayList<TrueExamListData> list);

        void trueExamHasNoLocalData();

        void noNetWork();

        void networkErrorToast();

        void networkError();

        void showEmptyView();

        void refreshExamData(ArrayList<TrueExamListData> list);

        void showLoadingView();

        void doExamTrue(int position);
    }
}
