package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.BaseInfo;

/**
 * customer/uploadAvatar.do: the user with the url of the stored picture.
 */
public class UpdateAvatarResponse extends BaseInfo {
    public LoginResponse.DataBean data;
}
