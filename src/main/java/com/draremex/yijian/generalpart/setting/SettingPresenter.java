/*
 * Decides the settings screen's behaviour, updates preferences, and calls back into
 * ISettingContract.View, while network and cache work go through the model. Every public method
 * except clearAllCache first calls checkViewAttachStatus and then uses getMvpView without a null
 * check, so those methods expect an attached view. Both build-type switches test the literal
 * "KouDai", so that case is always the one taken.
 */
package com.draremex.yijian.generalpart.setting;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.NetworkUtils;

public class SettingPresenter extends BaseMVPPresenter<ISettingContract.View, ISettingContract.Model>
        implements ISettingContract.Presenter {

    public SettingPresenter(ISettingContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void judgeShowSwitchDirectionLayoutByBuildType() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        // With the literal "KouDai", this always shows the switch-direction row.
        switch ("KouDai") {
            case "JianZao":
            case "YiShi":
            case "YaoShi":
            case "KouDai":
                view.showSwitchDirectionLayout();
                break;
            default:
                break;
        }
    }

    /*退出登录接口*/
    @Override
    public void logoutToServer() {

        checkViewAttachStatus();
        final ISettingContract.View view = getMvpView();

        // When offline, no request is sent; the view only shows a toast asking the user to check
        // network settings.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {

            // The uid is read when the request is made. The view is captured in a final variable
            // so the callbacks still reach the same view when they fire.
            getMvpModel().logoutToServer(mSpUtil.getUid(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo info) {
                    //退出登录接口只有回调请求成功，才清空本地登录sp;
                    if (info.s == 1) {
                        mSpUtil.saveUid(-1);  //退出登录把Uid置为-1
                        mSpUtil.saveUser(null);  //清空本地sp中存储的用户资料数据
                        mSpUtil.setSK(null);     //清空本地sp中保存的SK
                        mSpUtil.setLogin(false);
                        view.onRequestSuccess(info);
                    } else {
                        // Any status other than 1 shows the server message m and leaves the local
                        // login data untouched.
                        view.showToast(info.m);
                    }
                }

                @Override
                public void onFailure(String failResult) {
                    // The failure text is passed through unchanged; the view moves it onto the UI
                    // thread before showing it.
                    view.onRequestError(failResult);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    /*点击退出登录按钮后，判断弹出设置密码对话框还是退出登录对话框*/
    @Override
    public void judgeCanLogoutDirectly() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        // A login type of 1 gets the set-password dialog, and every other value gets the logout
        // confirmation.
        if (mSpUtil.getLoginAPPType() == 1) {
            view.showSetPasswordDialog();
        } else {
            view.showLogoutDialog();
        }
    }

    @Override
    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        // With the literal "KouDai", this always opens category selection.
        switch ("KouDai") {
            case "JianZao":
            case "YiShi":
            case "KouDai":
                view.toSelectCategoryActivity();
                break;
            case "YaoShi":
                view.toSelectDirectionActivity();
                break;
            default:
                view.showToast("暂无考试方向");
                break;
        }
    }

    @Override
    public void switchNetModel() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();

        // The stored flag is the only state. Example: if it is true, it becomes false and the
        // "off" icon shows; the next tap flips it back to true and the "on" icon.
        if (mSpUtil.isMonet()) {
            mSpUtil.setMonet(false);
            view.showDisallowMobileNetStatus();
        } else {
            mSpUtil.setMonet(true);
            view.showAllowMobileNetStatus();
        }
    }

    @Override
    public void clearAllCache() {
        // Unlike the other methods, this one skips checkViewAttachStatus and does not touch the
        // view.
        getMvpModel().clearAllCache();
    }
}
