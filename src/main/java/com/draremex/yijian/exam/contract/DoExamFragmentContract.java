/*
 * These are the callbacks a question page exposes to DoExamFragmentPresenter, which uses the
 * question type and answer mode to decide which parts show and when an answer is judged.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * One question page of the answering screen.
 */
public interface DoExamFragmentContract {

    interface View extends BaseView {
        void showAnalyzeButton();

        void hideAnalyzeButton();

        void showOptionView();

        void hideOptionView();

        void showJianDaView();

        void setTitleText(String tempStem);

        void showAnalyzeForOther(ExamLib data);

        void showAnalyze(ExamLib data);

        void delayShowNextView();

        void computerExam(ExamLib data);

        void computerExamForJianDa(ExamLib data);

        void showMaterialText(String content);

        void showMaterialTitle();

        void hideMaterialTitle();

        /**
         * Receives text like "(2/5)", which is the 1-based sub-question index over the question
         * count.
         */
        void setMaterialTitleIndex(String index);

        void setMaterialTitleData(String data);

        void showExamTitle();

        void hideExamTitle();

        /**
         * Receives the whole label, with a "+" after the count once the count reaches 10.
         */
        void showQaCount(String qaMarkCount);

        /**
         * The presenter passes at most three questions here.
         */
        void showQaView(List<QAListDataForExam.DataBean> mDataList);

        void showQaEmptyView();
    }
}
