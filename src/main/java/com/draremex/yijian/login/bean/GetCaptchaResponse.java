package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * captchaKey identifies the SMS code sent; it goes back with the code.
 */
public class GetCaptchaResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public String captchaKey;
    }
}
