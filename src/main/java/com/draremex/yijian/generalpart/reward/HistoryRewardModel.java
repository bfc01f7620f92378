/*
 * Requests the reward task list of one category and hands the call to
 * ApiRequest.requestOrNetworkError with the caller's callback.
 */
package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

public class HistoryRewardModel implements IHistoryRewardContract.Model {

    @Override
    public void getTaskListByCategoryId(long categoryId, final Callback<TaskListResponse> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createApiService3().getRewardList(categoryId), callback);
    }
}
