/*
 * Drives the login screen's two-step check between the view and model contracts. checkPhoneNumber
 * validates the typed number through the model; on success the view calls back into
 * canLoginDirectly, which makes the network request and sends the view to a dialog or to the
 * password screen. checkTextChange keeps the login button visible only while the input is 11
 * characters long. Every method first checks that a view is attached and then works on that view.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class LoginPresenter extends BaseMVPPresenter<ILoginContract.View, ILoginContract.Model>
        implements ILoginContract.Presenter {
    public  LoginPresenter(ILoginContract.Model model) {
        super(model);
    }

    @Override
    public void checkPhoneNumber() {
        checkViewAttachStatus();
        // The view is captured once, so the callbacks update the view that started the request.
        final ILoginContract.View loginView = getMvpView();
        getMvpModel().checkPhoneNumber(loginView.getPhoneNumber(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // The button stays locked on this path; canLoginDirectly unlocks it later.
                loginView.onPhoneNumberLegal();
            }

            @Override
            public void onFailure(String errorMsg) {
                loginView.setLoginBtnCanClick();
                loginView.showToast(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void canLoginDirectly() {
        checkViewAttachStatus();
        final ILoginContract.View loginView = getMvpView();
        // Offline, no request is made; the button is re-enabled and a toast is shown.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            loginView.showLoading("");
            getMvpModel().canLoginDirectly(loginView.getPhoneNumber(), new Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    // A true answer leads to the confirm dialog and captcha login; false leads to
                    // the password screen through onRequestSuccess.
                    if (response) {
                        loginView.showConfirmPhoneNumberDialog();
                    } else {
                        loginView.onRequestSuccess(response);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    loginView.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {
                    // Unlocking here covers success and failure alike, provided the model calls
                    // onComplete after either.
                    loginView.setLoginBtnCanClick();
                    loginView.hideLoading();
                }
            });
        } else {
            loginView.setLoginBtnCanClick();
            loginView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void checkTextChange() {
        checkViewAttachStatus();
        ILoginContract.View view = getMvpView();
        view.hideInputPhoneTextView();
        // Only exactly 11 characters shows the button: 11 digits show it, while 10 or 12 hide it.
        // The hint is hidden first, on every change.
        view.setLoginBtnVisiable(view.getPhoneNumber().length() == 11);
    }

}
