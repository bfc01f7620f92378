/*
 * Specialises the shared outline-tree presenter for wrong questions. The public entry hands the
 * category and subject to loadTree. requestTree asks the same repository type for the error tree.
 * The show hooks map the tree, empty and fail outcomes onto the view's error-named callbacks.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamErrorContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.mvpbase.callback.Callback;

import java.util.ArrayList;

/**
 * The outline tree of the user's wrong questions.
 */
public class ExamErrorPresenter extends ExamTreePresenter<ExamErrorContract.View> {

    public ExamErrorPresenter(Context context, ExamErrorContract.View view, ExamErrorRepository repository) {
        super(context, view, repository);
    }

    public void examErrorTreeForServer(int categoryId, int subjectId) {
        loadTree(categoryId, subjectId);
    }

    @Override
    protected void requestTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        // Its only difference from the collection presenter's request is this repository method.
        mRepository.getErrorTree(categoryId, subjectId, callback);
    }

    @Override
    protected void showTree(ArrayList<ExamTreeData> treeData) {
        mView.examErrorSuccess(treeData);
    }

    @Override
    protected void showEmpty() {
        mView.examErrorEmpty();
    }

    @Override
    protected void showFail() {
        mView.examErrorFail();
    }
}
