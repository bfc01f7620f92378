/*
 * Drives password sign-in. On each edit it clears errors and shows the login button from 6
 * characters on. On submit it applies the 6 to 16 length rule. On login it checks the network,
 * shows loading and passes the view's fields to the model. Each entry point throws
 * MvpViewNotAttachedException if no view is attached.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class LoginByPasswordPresenter extends BaseMVPPresenter<ILoginByPasswordContract.View, ILoginByPasswordContract.Model>
        implements ILoginByPasswordContract.Presenter {

    public LoginByPasswordPresenter(ILoginByPasswordContract.Model model) {
        super(model);
    }

    /** The login button shows once a password of at least 6 characters is typed. */
    @Override
    public void checkTextChange() {
        checkViewAttachStatus();
        ILoginByPasswordContract.View view = getMvpView();
        view.clearErrorView();
        // The view must return a non-null password here, since length() is called on it directly;
        // "12345" hides the button and "123456" shows it.
        view.setLoginBtnVisiable(view.getPassword().length() >= 6);
    }

    /** Passwords are 6 to 16 characters. */
    @Override
    public void checkPassword() {
        checkViewAttachStatus();
        ILoginByPasswordContract.View view = getMvpView();
        int length = view.getPassword().length();
        // Both ends are inclusive: 6 and 16 characters pass, while 5 or 17 give the toast.
        if (length >= 6 && length <= 16) {
            view.onPasswordLegal();
        } else {
            view.showToast("请输入6-16位密码");
        }
    }

    @Override
    public void loginByPassword() {
        checkViewAttachStatus();
        final ILoginByPasswordContract.View view = getMvpView();
        // This repeats BaseCaptchaPresenter.isNetworkConnected, which this class cannot reach
        // because it extends BaseMVPPresenter directly.
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        // Loading is shown only after the network check passes, so an offline attempt never shows
        // it. onComplete hides it, and the Callback contract runs onComplete after either result.
        view.showLoading("");
        // getLoginType returns an Integer that is unboxed to int for the model call, so it must
        // not be null.
        getMvpModel().loginByPassword(view.getPhoneNumber(), view.getPassword(), view.getLoginType(),
                new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        view.onRequestSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure is reported twice: to the view's error hook and as a toast.
                        view.onRequestError(msg);
                        view.showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }
}
