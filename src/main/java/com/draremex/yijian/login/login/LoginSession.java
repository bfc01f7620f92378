/*
 * Runs a sign-in in two chained requests. A successful sign-in first saves the session: uid,
 * session key, login flag and user. A second request then loads the user's info for the current
 * category, and its answer is saved and passed on. If that second request fails, the caller still
 * gets the sign-in answer. onComplete is sent by whichever step ends the chain, so callers see
 * exactly one completion per path.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.api.NetworkErrorSubscriber;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared by the login models: runs a sign-in request, keeps the session (uid, session key, login
 * flag), then loads and saves the user's info.
 */
public class LoginSession {

    public static void loginAndGetUserInfo(Observable<LoginResponse> login, final Callback<LoginResponse> callback) {
        login.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // A status other than 1, or a missing data, ends the chain here with the
                        // server message.
                        if (response.s == 1 && response.data != null) {
                            saveSession(response.data);
                            // onComplete is deliberately left to getUserInfo, which now owns the
                            // rest of the chain.
                            getUserInfo(response, callback);
                        } else {
                            callback.onFailure(response.m);
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(NetworkErrorSubscriber.NETWORK_ERROR);
                        callback.onComplete();
                    }
                });
    }

    private static void saveSession(LoginResponse.DataBean data) {
        SpUtil spUtil = SpUtil.getInstance();
        // The category, child, direction and direction tree are read before saveUid, because they
        // are compared against afterwards.
        int categoryId = spUtil.getCategoryId(), childId = spUtil.getCategoryChildId(), directionId = spUtil.getDirectionId();
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> tree = spUtil.getDirectionTree();
        spUtil.saveUid(data.uid);
        // If the category reads -1 once the uid is saved, the selection read before is written
        // back, so the user keeps the category chosen before signing in.
        if (spUtil.getCategoryId() == -1) {
            spUtil.setCategoryId(categoryId);
            spUtil.setCategoryChildId(childId);
            spUtil.setDirectionId(directionId);
            spUtil.saveDirectionTree(tree);
        }
        // A null sk leaves any stored key in place.
        if (data.sk != null) {
            spUtil.setSK(data.sk);
        }
        spUtil.setLogin(true);
        spUtil.saveUser(data);
    }

    /** Loads the user's info for the current category; the sign-in answer stands if it fails. */
    private static void getUserInfo(final LoginResponse loginResponse, final Callback<LoginResponse> callback) {
        // The category read here is the one saveSession just kept or restored.
        ApiService.createNewApiService3().getUserInfo(SpUtil.getInstance().getCategoryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.s == 1 && response.data != null) {
                            // A missing sk is copied from the sign-in answer, so the saved user
                            // still holds the session key.
                            if (response.data.sk == null) {
                                response.data.sk = loginResponse.data.sk;
                            }
                            SpUtil.getInstance().saveUser(response.data);
                            callback.onSuccess(response);
                        } else {
                            callback.onSuccess(loginResponse);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are not failures for the caller, since the sign-in already
                        // succeeded; onComplete follows because onCompleted will not run.
                        callback.onSuccess(loginResponse);
                        callback.onComplete();
                    }
                });
    }
}
