package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

/**
 * Presenter of a screen that sends SMS codes.
 */
public class BaseCaptchaPresenter<V extends ICaptchaContract.View, M extends ICaptchaContract.Model> extends BaseMVPPresenter<V, M> {

    public BaseCaptchaPresenter(M model) {
        super(model);
    }

    /** False, with a toast, when there is no network. */
    protected boolean isNetworkConnected(V view) {
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return false;
        }
        return true;
    }

    /**
     * Sends a new code unless a countdown is running. When the server refuses to send one, the
     * countdown stops and the view shows that no more codes can be sent.
     */
    protected void sendCaptcha(final V view) {
        if (!view.timeDownCountOver()) {
            return;
        }
        if (!isNetworkConnected(view)) {
            return;
        }
        getMvpModel().getCaptcha(view.getPhoneNumber(), view.getType(), new Callback<GetCaptchaResponse>() {
            @Override
            public void onSuccess(GetCaptchaResponse response) {
                V current = getMvpView();
                if (current == null) {
                    return;
                }
                if (response.s == 1 && response.data != null) {
                    current.onRequestSuccess(response);
                    current.showTimeDownCountView();
                } else {
                    current.onRequestError(response.m);
                    current.showCaptchaTimeOverView();
                }
            }

            @Override
            public void onFailure(String msg) {
                V current = getMvpView();
                if (current == null) {
                    return;
                }
                current.onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
