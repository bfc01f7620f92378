package com.draremex.yijian.exam.contract;

import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * What the list of papers of one kind (true or mock exams) shows while it loads from the local copy and the server.
 */
public interface ExamPaperContract {

    interface View<T> extends BaseView {
        void noNetWork();

        void networkErrorToast();

        void networkError();

        void showEmptyView();

        void refreshExamData(ArrayList<T> list);

        void showLoadingView();
    }
}
