/*
 * Validates and sends profile edits and avatar uploads, and keeps the region list cached for the
 * city picker. Each upload is checked locally first, then for connectivity, and only then sent. A
 * successful reply replaces the stored user through saveUser, which carries the old session key
 * forward when the server omits one. Callbacks check attachment first because replies can arrive
 * after the screen detaches.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.StringUtils;

import java.io.File;

/**
 * Saves the edited profile and the new avatar; the stored user is replaced by what the server
 * returns (keeping the session key).
 */
public class UserInfoPresenter extends BaseMVPPresenter<IUserInfoContract.View, IUserInfoContract.Model>
        implements IUserInfoContract.Presenter {

    public UserInfoPresenter(IUserInfoContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void prepareStatus() {
        checkViewAttachStatus();
        // The toast is only a warning: the method goes on to prefetch regions even when signed
        // out.
        if (!mSpUtil.isLogin()) {
            getMvpView().showToast("请先登录");
        }
        if (TextUtils.isEmpty(mSpUtil.getString("SigAdds"))) {
            getMvpModel().loadProvincesAndCities();
        }
    }

    /** The picker needs the cached region list; until it has loaded only a toast shows. */
    @Override
    public void showCityPicker() {
        checkViewAttachStatus();
        // Besides the toast, a fetch is started so a later tap can open the picker.
        if (TextUtils.isEmpty(mSpUtil.getString("SigAdds"))) {
            getMvpView().showToast("很抱歉,报考地信息暂时没有加载出来");
            getMvpModel().loadProvincesAndCities();
            return;
        }
        getMvpView().showCityPicker();
    }

    /**
     * Shows the shared network toast itself and returns false, so callers just return.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
            getMvpView().showToast("请检查您的网络设置!");
            return false;
        }
        return true;
    }

    /**
     * Replaces the stored user with the server copy. If the new copy has an empty sk, the stored
     * one is reused: old sk "abc", new sk "" gives a saved sk "abc". A null user leaves storage
     * unchanged.
     */
    private void saveUser(LoginResponse.DataBean user) {
        if (user == null) return;
        LoginResponse.DataBean old = mSpUtil.getUser();
        if (TextUtils.isEmpty(user.sk) && old != null) {
            user.sk = old.sk;
        }
        mSpUtil.saveUser(user);
    }

    @Override
    public void uploadUserInfo() {
        checkViewAttachStatus();
        IUserInfoContract.View view = getMvpView();
        String nickName = view.getNickName();
        // The checks run in a fixed order (empty, emoji, network) and the first failure shows its
        // toast and stops; nothing is sent.
        if (TextUtils.isEmpty(nickName)) {
            view.showToast("昵称不能为空");
            return;
        }
        if (StringUtils.containsEmoji(nickName)) {
            view.showToast("昵称不能包含表情");
            return;
        }
        if (!checkNetwork()) return;
        getMvpModel().uploadUserInfo(nickName, view.getGender(), view.getProvinceId(), view.getCityId(),
                new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        if (!isViewAttached()) return;
                        // A status s other than 1 sends the server message m to onRequestError,
                        // and the stored user stays untouched.
                        if (data.s == 1) {
                            saveUser(data.data);
                            getMvpView().onRequestSuccess(data);
                        } else {
                            getMvpView().onRequestError(data.m);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) getMvpView().onRequestError(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void uploadUserAvatar() {
        checkViewAttachStatus();
        File file = getMvpView().getUserAvatarFile();
        // A null path and a missing file both end in the same toast.
        if (file == null || !file.exists()) {
            getMvpView().showToast("图片不存在");
            return;
        }
        if (!checkNetwork()) return;
        getMvpModel().uploadUserAvatar(file, mSpUtil.getCategoryId(), new Callback<UpdateAvatarResponse>() {
            @Override
            public void onSuccess(UpdateAvatarResponse data) {
                if (!isViewAttached()) return;
                // On success the user is saved but the view gets only a toast, not
                // onRequestSuccess.
                if (data.s == 1) {
                    saveUser(data.data);
                    getMvpView().showToast("头像上传成功");
                } else {
                    getMvpView().onRequestError(data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) getMvpView().onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
