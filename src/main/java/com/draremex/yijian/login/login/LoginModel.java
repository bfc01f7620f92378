/*
 * Answers the sign-in screen's two pre-checks on a phone number. The format check is local and
 * synchronous, finishing before the method returns. The server check asks whether this number may
 * sign in without a password, and passes the boolean on only when the answer's status is 1.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.NetworkErrorSubscriber;
import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.RegUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements ILoginContract.Model {

    @Override
    public void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback) {
        if (RegUtils.isPhone(phoneNumber)) {
            // Exactly one of onSuccess and onFailure runs, and onComplete always follows it within
            // this call.
            callback.onSuccess(true);
        } else {
            callback.onFailure("请输入正确的手机号");
        }
        callback.onComplete();
    }

    @Override
    public void canLoginDirectly(String phoneNumber, final Callback<Boolean> callback) {
        ApiService.createNewApiService3().canLoginDirectly(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorSubscriber<CanLoginDirectlyResponse>(callback) {
                    @Override
                    public void onSuccess(CanLoginDirectlyResponse response) {
                        // A status other than 1 sends the server message instead of the flag, so
                        // false here means only a successful "no".
                        if (response.s == 1) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onFailure(response.m);
                        }
                    }
                });
    }
}
