/*
 * Fetches a category's subjects from the service made by createNewApiService3, through
 * ApiRequest.requestOrNetworkError, the same request the category screen's model sends.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

public class SplashModel implements ISplashContract.Model {

    @Override
    public void getSubjectListByCategoryId(int categoryId, Callback<GetSubjectByCategoryResponse> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createNewApiService3().getSubjectListByCategoryId(categoryId), callback);
    }
}
