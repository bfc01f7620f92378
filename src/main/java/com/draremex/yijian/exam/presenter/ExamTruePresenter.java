package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.contract.ExamTrueContract;
import com.draremex.yijian.exam.repository.ExamTrueRepository;

import java.util.ArrayList;

/**
 * The true-exam papers of a subject: the local copy first, then the server's list, which replaces it.
 */
public class ExamTruePresenter extends ExamPaperPresenter<TrueExamListData, ExamTrueContract.View> {

    public ExamTruePresenter(Context context, ExamTrueContract.View view, ExamTrueRepository repository) {
        super(context, view, repository);
    }

    public void queryExamTrueListLocalData(int subjectId) {
        queryLocalData(subjectId);
    }

    /**
     * type 1023 true exams, 1025 mock exams. With local data shown, a failure only shows a toast.
     */
    public void trueExamDataForServer(int categoryId, int subjectId, int type, boolean hasLocalData) {
        loadFromServer(categoryId, subjectId, type, hasLocalData);
    }

    public void doExamTrue(int position) {
        if (mView != null) {
            mView.doExamTrue(position);
        }
    }

    @Override
    protected void showLocalData(ArrayList<TrueExamListData> list) {
        mView.trueExamHasLocalData(list);
    }

    @Override
    protected void showNoLocalData() {
        mView.trueExamHasNoLocalData();
    }
}
