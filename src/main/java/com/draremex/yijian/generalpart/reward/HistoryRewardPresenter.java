/*
 * Loads the reward tasks of the current category. Offline, it shows a toast and an empty error.
 * Otherwise the model's reply becomes a success or error on the view, and is dropped if the view
 * detached meanwhile.
 */
package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class HistoryRewardPresenter extends BaseMVPPresenter<IHistoryRewardContract.View, IHistoryRewardContract.Model>
        implements IHistoryRewardContract.Presenter {

    public HistoryRewardPresenter(IHistoryRewardContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void getTaskListByCategoryId() {
        checkViewAttachStatus();
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
            getMvpView().showToast("请检查您的网络设置!");
            getMvpView().onRequestError("");
            return;
        }
        getMvpModel().getTaskListByCategoryId(mSpUtil.getCategoryId(), new Callback<TaskListResponse>() {
            @Override
            public void onSuccess(TaskListResponse data) {
                if (!isViewAttached()) return;
                // An empty task list counts as an error, just like s other than 1 or a null reply.
                if (data != null && data.s == 1 && data.data != null && !data.data.isEmpty()) {
                    // The server time offset is stored only for a usable list, before the view
                    // sees it.
                    mSpUtil.saveServerTimeOffSet(data.currServerDate);
                    getMvpView().onRequestSuccess(data);
                } else {
                    // A null reply gives an empty message.
                    getMvpView().onRequestError(data == null ? "" : data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) getMvpView().onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
