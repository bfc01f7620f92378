/*
 * Declares the profile-editing roles. The view supplies the edited fields and the avatar file, and
 * opens the city picker. The presenter validates input and starts uploads. The model sends the two
 * uploads and fetches the region list into preferences, where the picker reads it.
 */
package com.draremex.yijian.generalpart.userinfo;

import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

import java.io.File;

/**
 * 个人资料: nickname, gender, province/city and avatar.
 */
public interface IUserInfoContract {

    interface Model extends BaseMVPModel {
        void uploadUserInfo(String nickName, String gender, long provinceId, long cityId, Callback<LoginResponse> callback);

        /**
         * categoryId is sent with the avatar; the presenter takes it from the stored category.
         */
        void uploadUserAvatar(File avatar, long categoryId, Callback<UpdateAvatarResponse> callback);

        /** Caches the province/city list under "SigAdds" for the city picker. */
        void loadProvincesAndCities();
    }

    /**
     * onRequestSuccess receives the server's answer to uploadUserInfo; a successful avatar upload
     * is reported only with a toast.
     */
    interface View extends BaseRequestView<LoginResponse> {
        void showToast(String message);

        void showCityPicker();

        String getNickName();

        /** "m" or "f". */
        String getGender();

        long getProvinceId();

        long getCityId();

        File getUserAvatarFile();
    }

    interface Presenter {
        void prepareStatus();

        void showCityPicker();

        void uploadUserInfo();

        void uploadUserAvatar();
    }
}
