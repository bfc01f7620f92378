package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginSession;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByCaptchaModel implements ILoginByCaptchaContract.Model {

    /** Asks the server to send an SMS code; the answer carries the key the code is checked with. */
    @Override
    public void getCaptcha(String phoneNumber, int type, final Callback<GetCaptchaResponse> callback) {
        ApiService.createNewApiService3().getMessageCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(LoginSession.NETWORK_ERROR);
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void loginAndGetUserInfoByCaptcha(String phoneNumber, String key, String captcha, Callback<LoginResponse> callback) {
        SpUtil.getInstance().setLoginAPPType(1);
        LoginSession.loginAndGetUserInfo(ApiService.createNewApiService3().phoneLogin(phoneNumber, key, captcha), callback);
    }
}
