/*
 * Contract for unfinished practice records. The presenter queries them by exam type, and the view
 * wraps loading in a dialog and then shows either the records or an empty state.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamPracticeHistoryUnfinishedContract {

    interface View extends BaseView {
        void showLoadingDialog();

        void hideLoadingDialog();

        void showPracticeHistoryDataEmpty();

        void returnPracticeHistoryData(ArrayList<RecordVo> recordVos);

        void toDoExam();
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void queryPracticeHistory(int examType);

        void toDoExam();
    }
}
