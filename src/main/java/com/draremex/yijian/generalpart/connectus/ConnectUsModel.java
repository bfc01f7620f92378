/*
 * Model behind the contact screen: builds the order request and the user research ad request. Each
 * is handed to ApiRequest.requestOrNetworkError with the caller's callback, so replies and
 * failures go straight back to the presenter.
 */
package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;

public class ConnectUsModel implements IConnectUsContract.Model {

    /** Ad position of the user research entry. */
    private static final String RESEARCH_POSITION = "5";

    @Override
    public void getUserOrder(long orderStatus, long categoryChildId, Callback<OrderNew> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createApiService3().getUserOrderNew(orderStatus, categoryChildId), callback);
    }

    @Override
    public void getUserResearch(long categoryId, long categoryChildId, String directionId, Callback<GetAdvListResponse> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createNewApiService3().getAdvList(categoryId, categoryChildId, directionId, RESEARCH_POSITION), callback);
    }
}
