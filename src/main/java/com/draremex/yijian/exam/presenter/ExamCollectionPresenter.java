/*
 * Specialises the shared outline-tree presenter for collected questions. The public entry passes
 * category and subject to the inherited loadTree. requestTree asks the repository for the
 * collection tree. The three show hooks pass a tree, an empty result or a failure on to the
 * matching collection callbacks of the view.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamCollectionContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.mvpbase.callback.Callback;

import java.util.ArrayList;

/**
 * The outline tree of the user's favourite questions.
 */
public class ExamCollectionPresenter extends ExamTreePresenter<ExamCollectionContract.View> {

    public ExamCollectionPresenter(Context context, ExamCollectionContract.View view, ExamErrorRepository repository) {
        super(context, view, repository);
    }

    /**
     * Adds nothing beyond forwarding, so the request and display steps are set by the overrides
     * below.
     */
    public void examCollectionTreeForServer(int categoryId, int subjectId) {
        loadTree(categoryId, subjectId);
    }

    @Override
    protected void requestTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        mRepository.getCollectionTree(categoryId, subjectId, callback);
    }

    @Override
    protected void showTree(ArrayList<ExamTreeData> treeData) {
        mView.examCollectionSuccess(treeData);
    }

    @Override
    protected void showEmpty() {
        mView.examCollectionEmpty();
    }

    @Override
    protected void showFail() {
        mView.examCollectionFail();
    }
}
