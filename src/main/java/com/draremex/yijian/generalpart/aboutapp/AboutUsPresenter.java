/*
 * Drives the about screen's version check and supplies the user agreement address. checkUpdate
 * asks the model for the latest version only when the network is connected. It turns the model's
 * callback into at most one call on the view: onRequestSuccess or onRequestError, or showToast
 * when offline. The activity calls getUserAgreementUrlByBuildType when the agreement row is
 * clicked.
 */
package com.draremex.yijian.generalpart.aboutapp;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SystemUtil;

public class AboutUsPresenter extends BaseMVPPresenter<IAboutUsContract.View, IAboutUsContract.Model> implements IAboutUsContract.Presenter {
    public AboutUsPresenter(IAboutUsContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void checkUpdate() {
        checkViewAttachStatus();
        // The view is read once here, and the callbacks use this reference rather than asking for
        // the view again.
        final IAboutUsContract.View view = getMvpView();
        boolean connected = NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext());
        if (connected) {
            getMvpModel().checkVersionUpdate(new Callback<UpdateVersionResponse>() {
                @Override
                public void onSuccess(UpdateVersionResponse data) {
                    // A null response, or one whose s is not 1, produces no view call at all. When
                    // s is 1, compareVersionFor gets the installed version name and the server's
                    // version: true leads to onRequestSuccess, false to onRequestError with the
                    // server message m.
                    if (data != null) {
                        if (data.s == 1) {
                            if (SystemUtil.compareVersionFor(CommonUtils.getVersionName(YiJianApplication.getInstance()), data.data.version)) {
                                view.onRequestSuccess(data);
                            } else {
                                view.onRequestError(data.m);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.onRequestError(msg);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Offline, the model is not called, so neither onRequestSuccess nor onRequestError
            // follows.
            view.showToast("请检查您的网络设置!");
        }

    }

    /**
     * Returns the user agreement url for the build flavour.
     */
    @Override
    public String getUserAgreementUrlByBuildType() {
        // buildType is fixed, so the switch always takes the first case and returns the
        // koudai_agreement.htm asset; the other cases only matter if this value changes.
        String buildType = "KouDai";
        String url;
        switch (buildType) {
            case "KouDai":
                url = "file:///android_asset/useragreement/koudai_agreement.htm";
                break;
            case "YaoShi":
                url = "file:///android_asset/useragreement/yaoshi_agreement.htm";
                break;
            case "SiFa":
                url = "file:///android_asset/useragreement/fanqie_agreement.htm";
                break;
            case "GuoDong":
                url = "http://agreement.example/help/agreement_jjz.html";
                break;
            case "JianZao":
                url = "http://agreement.example/help/agreement_jjz.html";
                break;
            case "YiShi":
                url = "http://agreement.example/help/agreement_jjz.html";
                break;
            case "YiXiao":
                url = "http://agreement.example/help/agreement_jjz.html";
                break;
            default:
                url = "http://agreement.example/help/agreement_jjz.html";
                break;
        }
        return url;
    }
}
