package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.contract.ExamSimulationContract;
import com.draremex.yijian.exam.repository.ExamSimulationRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The mock-exam papers of a subject: the local copy first, then the server's list, which replaces it.
 */
public class ExamSimulationPresenter {

    private Context mContext;
    private ExamSimulationContract.View mView;
    private ExamSimulationRepository mRepository;
    private SpUtil mSpUtil;

    public ExamSimulationPresenter(Context context, ExamSimulationContract.View view, ExamSimulationRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(context);
    }

    public void onDestroy() {
        mView = null;
    }

    public void queryExamsimulationListLocalData(int subjectId) {
        if (mView == null) {
            return;
        }
        ArrayList<SimulationExamListData> local = mRepository.queryLocal(mSpUtil.getUid(), subjectId);
        if (local != null && local.size() > 0) {
            mView.simulationExamHasLocalData(local);
        } else {
            mView.simulationExamHasNoLocalData();
        }
    }

    /**
     * type 1023 true exams, 1025 mock exams. With local data shown, a failure only shows a toast.
     */
    public void simulationExamDataForServer(int categoryId, final int subjectId, int type, final boolean hasLocalData) {
        if (mView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (hasLocalData) {
                mView.networkErrorToast();
            } else {
                mView.noNetWork();
            }
            return;
        }
        if (!hasLocalData) {
            mView.showLoadingView();
        }
        mRepository.getPapers(categoryId, subjectId, type, new Callback<TrueSubjectInfo>() {
            @Override
            public void onSuccess(TrueSubjectInfo data) {
                if (mView == null) {
                    return;
                }
                if (data == null || data.s != 1) {
                    onFailure(data == null ? null : data.m);
                    return;
                }
                ArrayList<SimulationExamListData> list = mRepository.saveLocal(mSpUtil.getUid(), subjectId, data.data);
                if (list.size() == 0) {
                    mView.showEmptyView();
                } else {
                    mView.refreshExamData(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView == null) {
                    return;
                }
                if (hasLocalData) {
                    mView.networkErrorToast();
                } else {
                    mView.networkError();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void doExamsimulation(int position) {
        if (mView != null) {
            mView.doExamsimulation(position);
        }
    }
}
