/*
 * Contract for reporting an error in a question. The presenter measures the text and commits the
 * type, description and question id, and the view shows the length and a toast for each outcome.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

public interface ExamErrorCorrectionContract {

    interface View extends BaseView {
        void showEditTextLength(String length);

        void networkErrorToast();

        void editTextEmptyToast();

        void commitSuccessToast();

        void commitFailToast();
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void checkEditTextLength(String text);

        void commitErrorCorrection(String errorType, String errorDesc, int questionId);
    }
}
