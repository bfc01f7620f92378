/*
 * Asks the server for the latest app version on an IO thread and hands the reply to the callback
 * on the main thread. When the reply has s == 1, the server's current date is first stored through
 * SpUtil as a time offset.
 */
package com.draremex.yijian.generalpart.aboutapp;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.NetworkErrorSubscriber;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsModel implements IAboutUsContract.Model {

    @Override
    public void checkVersionUpdate(final Callback<UpdateVersionResponse> callback) {
        ApiService.createApiService3().updateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorSubscriber<UpdateVersionResponse>(callback) {
                    @Override
                    public void onSuccess(UpdateVersionResponse response) {
                        if (response != null && response.s == 1) {
                            SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                        }
                        // Reached with any reply, including null or s other than 1, so the caller
                        // must check s and data itself.
                        callback.onSuccess(response);
                    }
                });
    }
}
