/*
 * Base for presenters of a subject's paper lists, generic over the item type and its view.
 * queryLocalData reads the papers stored for the current user id and subject and hands them to the
 * subclass's showLocalData or showNoLocalData. loadFromServer fetches the list, has the repository
 * store it, and shows what the store returns. The caller's hasLocalData flag decides between light
 * toasts and full-screen loading and error views.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamPaperListData;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.contract.ExamPaperContract;
import com.draremex.yijian.exam.repository.ExamPaperRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The papers of one kind of a subject: the local copy first, then the server's list, which replaces it.
 */
public abstract class ExamPaperPresenter<T extends ExamPaperListData, V extends ExamPaperContract.View<T>> {

    private Context mContext;
    protected V mView;
    private ExamPaperRepository<T> mRepository;
    private SpUtil mSpUtil;

    protected ExamPaperPresenter(Context context, V view, ExamPaperRepository<T> repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(context);
    }

    public void onDestroy() {
        mView = null;
    }

    protected abstract void showLocalData(ArrayList<T> list);

    protected abstract void showNoLocalData();

    protected void queryLocalData(int subjectId) {
        if (mView == null) {
            return;
        }
        // The stored copy is looked up by the user id from SpUtil together with the subject.
        ArrayList<T> local = mRepository.queryLocal(mSpUtil.getUid(), subjectId);
        if (local != null && local.size() > 0) {
            showLocalData(local);
        } else {
            showNoLocalData();
        }
    }

    /** With local data shown, a failure only shows a toast. */
    protected void loadFromServer(int categoryId, final int subjectId, int type, final boolean hasLocalData) {
        if (mView == null) {
            return;
        }
        // Offline example: with hasLocalData true only a toast appears; with false the no-network
        // view replaces the empty screen.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (hasLocalData) {
                mView.networkErrorToast();
            } else {
                mView.noNetWork();
            }
            return;
        }
        // The loading view is shown only when nothing local is on screen.
        if (!hasLocalData) {
            mView.showLoadingView();
        }
        mRepository.getPapers(categoryId, subjectId, type, new Callback<TrueSubjectInfo>() {
            @Override
            public void onSuccess(TrueSubjectInfo data) {
                if (mView == null) {
                    return;
                }
                // A missing reply or s other than 1 takes the same path as a failed request.
                if (data == null || data.s != 1) {
                    onFailure(data == null ? null : data.m);
                    return;
                }
                // The view gets the list that saveLocal returns, not the raw reply, and that list
                // replaces whatever local papers were shown.
                ArrayList<T> list = mRepository.saveLocal(mSpUtil.getUid(), subjectId, data.data);
                // An empty server list shows the empty view even when local papers had been
                // displayed.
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
}
