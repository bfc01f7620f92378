package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.TrueExamListData;

import java.util.ArrayList;

/**
 * The list of true-exam papers of a subject, shown from the local copy first.
 */
public interface ExamTrueContract {

    interface View extends ExamPaperContract.View<TrueExamListData> {
        void trueExamHasLocalData(ArrayList<TrueExamListData> list);

        void trueExamHasNoLocalData();

        void doExamTrue(int position);
    }
}
