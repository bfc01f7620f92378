package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * 往期活动: the reward tasks of the exam category.
 */
public interface IHistoryRewardContract {

    interface Model extends BaseMVPModel {
        void getTaskListByCategoryId(long categoryId, Callback<TaskListResponse> callback);
    }

    /** onRequestError also stands for an empty list. */
    interface View extends BaseRequestView<TaskListResponse> {
        void showToast(String msg);
    }

    interface Presenter {
        void getTaskListByCategoryId();
    }
}
