package com.draremex.yijian.generalpart.aboutapp;

import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * 关于我们: version, user agreement, update check.
 */
public interface IAboutUsContract {

    interface Model extends BaseMVPModel {
        void checkVersionUpdate(Callback<UpdateVersionResponse> callback);
    }

    /** onRequestSuccess: a newer version exists; onRequestError: none, or the request failed. */
    interface View extends BaseRequestView<UpdateVersionResponse> {
        void showToast(String message);
    }

    interface Presenter {
        void checkUpdate();

        String getUserAgreementUrlByBuildType();
    }
}
