/*
 * Callbacks for the finished practice-history list: load states, a toast, an empty state, or the
 * records themselves.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The practice history lists (finished and unfinished records of a subject).
 */
public interface ExamPracticeHistoryFinishedContract {

    interface View extends BaseView {
        void showNoNetworkView();

        void showNetworkErrorView();

        void showLoadingView();

        void showPracticeHistoryDataEmpty();

        void showPracticeHistoryView();

        void networkErrorToast();

        /**
         * Carries an error message as text, separate from the generic network-error views.
         */
        void examFinishedDataError(String error);

        void returnPracticeHistoryData(ArrayList<RecordVo> list);
    }
}
