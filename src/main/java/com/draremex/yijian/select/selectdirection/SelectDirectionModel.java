/*
 * Fetches a category's directions on an IO thread and delivers to the callback on the main thread,
 * passing on only successful answers that hold at least one direction.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.NetworkErrorSubscriber;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetDirectionsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDirectionModel implements ISelectDirectionContract.Model {

    @Override
    public void getDirectionsByCategoryId(long categoryId, final Callback<GetDirectionsResponse> callback) {
        ApiService.createNewApiService3().getDirectionsByCategoryId(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorSubscriber<GetDirectionsResponse>(callback) {
                    @Override
                    public void onSuccess(GetDirectionsResponse response) {
                        // A reply counts only when s is 1 and the list is non-null with at least
                        // one direction. Any other s, or an empty list, goes to onFailure with the
                        // server message m, so the view never gets an empty direction list.
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response.m);
                        }
                    }
                });
    }
}
