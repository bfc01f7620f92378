/*
 * Template for screens that load one of the user's own outline trees. Subclasses choose the
 * request in requestTree and the view calls in showTree, showEmpty and showFail; loadTree runs the
 * shared flow. Offline, loadTree shows the no-network view without a request; otherwise it shows
 * loading, then one of fail, empty or tree. Conversion and the two-or-three-level choice reuse
 * ExamSinglePresenter's static helpers. onDestroy clears the view so that late replies are
 * dropped.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamTreeContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * An outline tree of the user's own questions (wrong ones or favourites) from the server.
 */
public abstract class ExamTreePresenter<V extends ExamTreeContract.View> {

    private Context mContext;
    /**
     * Protected so that subclasses can call their own view methods; it is null after onDestroy.
     */
    protected V mView;
    protected ExamErrorRepository mRepository;

    protected ExamTreePresenter(Context context, V view, ExamErrorRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
    }

    public void onDestroy() {
        mView = null;
    }

    protected abstract void requestTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback);

    protected abstract void showTree(ArrayList<ExamTreeData> treeData);

    protected abstract void showEmpty();

    protected abstract void showFail();

    protected void loadTree(int categoryId, int subjectId) {
        if (mView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
            return;
        }
        mView.showLoadingView();
        requestTree(categoryId, subjectId, new Callback<OutLineTreeWrapper>() {
            @Override
            public void onSuccess(OutLineTreeWrapper data) {
                if (mView == null) {
                    return;
                }
                // A missing reply, an s other than 1 or missing data counts as a failure, the same
                // as a network error. An empty list is handled as a separate case.
                if (data == null || data.s != 1 || data.data == null) {
                    showFail();
                } else if (data.data.size() == 0) {
                    showEmpty();
                } else {
                    showTree(ExamSinglePresenter.toTreeData(data.data));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    showFail();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> treeData) {
        if (mView == null || treeData == null) {
            return;
        }
        if (ExamSinglePresenter.isThreeLevel(treeData)) {
            mView.setThreeLevelTreeData(treeData);
        } else {
            mView.setTwoLevelTreeData(treeData);
        }
    }

    /**
     * Unlike ExamSinglePresenter, no login check happens here.
     */
    public void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition) {
        if (mView != null) {
            mView.doChapterExam(node, nodes, groupPosition, childPosition);
        }
    }
}
