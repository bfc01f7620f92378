package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamCollectionContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * The outline tree of the user's favourite questions.
 */
public class ExamCollectionPresenter {

    private Context mContext;
    private ExamCollectionContract.View mView;
    private ExamErrorRepository mRepository;

    public ExamCollectionPresenter(Context context, ExamCollectionContract.View view, ExamErrorRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
    }

    public void onDestroy() {
        mView = null;
    }

    public void examCollectionTreeForServer(int categoryId, int subjectId) {
        if (mView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
            return;
        }
        mView.showLoadingView();
        mRepository.getCollectionTree(categoryId, subjectId, new Callback<OutLineTreeWrapper>() {
            @Override
            public void onSuccess(OutLineTreeWrapper data) {
                if (mView == null) {
                    return;
                }
                if (data == null || data.s != 1 || data.data == null) {
                    mView.examCollectionFail();
                } else if (data.data.size() == 0) {
                    mView.examCollectionEmpty();
                } else {
                    mView.examCollectionSuccess(ExamSinglePresenter.toTreeData(data.data));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.examCollectionFail();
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

    public void doChapterExam(ExamTreeData node, ArrayList<ExamTreeData> nodes, int groupPosition, int childPosition) {
        if (mView != null) {
            mView.doChapterExam(node, nodes, groupPosition, childPosition);
        }
    }
}
