/*
 * Both question lists load in pages, and each view can stop load-more and advance its own current
 * page. Asking a question first loads goods for sale, then reports progress through a loading
 * dialog, toasts and finishThis.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * Questions and answers about exam questions: the list of one question (View), asking a paid
 * question (AskQuestionView) and the user's own questions (QaCenterView).
 */
public interface ExamQaContract {

    interface View extends BaseView {
        void toAskQuestionActivity();

        void changeStatusBar(boolean isNight);

        void showNetworkErrorView();

        void showLoadingView();

        void showQuestionView(ArrayList<QAListDataForExam.DataBean> list);

        void networkErrorToast();

        void stopLoadMore();

        /**
         * Advances the page counter kept on the view side; stopLoadMore ends the load-more state.
         */
        void addCurrentPage();
    }

    interface AskQuestionView extends BaseView {
        void showGetGoodsFailView();

        /**
         * Receives the goods offered for asking; a failed load goes to showGetGoodsFailView
         * instead.
         */
        void returnGoodsData(Goods4SaleVo goods4SaleVo);

        void editTextEmptyToast();

        void networkErrorToast();

        void showPayDialog();

        void showLoadingDialog();

        void hideLoadingDialog();

        void finishThis();

        void askQuestionErrorToast();

        void showToast(String msg);
    }

    interface QaCenterView extends BaseView {
        void showNoNetworkView();

        void showLoadingView();

        void showNetworkErrorView();

        void showQuestionView(ArrayList<QAListDataForExam.DataBean> list);

        void stopLoadMore();

        void addCurrentPage();

        /**
         * Only this list has an empty state; the single-question list has none.
         */
        void showEmptyView();
    }
}
