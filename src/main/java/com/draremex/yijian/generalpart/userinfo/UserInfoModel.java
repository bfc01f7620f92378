/*
 * Sends profile and avatar uploads through the shared request helper and fetches the region list.
 * The region list is stored in preferences rather than returned, so callers learn it has loaded
 * only by reading the "SigAdds" key again.
 */
package com.draremex.yijian.generalpart.userinfo;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoModel implements IUserInfoContract.Model {

    @Override
    public void uploadUserInfo(String nickName, String gender, long provinceId, long cityId, Callback<LoginResponse> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createApiService3().updateUserInfo(nickName, gender, provinceId, cityId), callback);
    }

    /** Multipart part imgFile (image.png). */
    @Override
    public void uploadUserAvatar(File avatar, long categoryId, Callback<UpdateAvatarResponse> callback) {
        // The media type is fixed as PNG whatever format the file actually has.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), avatar);
        ApiRequest.requestOrNetworkError(ApiService.createApiService3().uploadFile(body, categoryId), callback);
    }

    @Override
    public void loadProvincesAndCities() {
        // The result is observed on the main thread and stored through its toString form. Errors
        // are swallowed, so the key stays empty and the presenter's next empty-cache check simply
        // requests it again.
        ApiService.createApiService3().getSigAdds("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        SpUtil.getInstance().putString("SigAdds", result.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
