/*
 * Bean for the sign-in and user-info answers, adding the user profile in data to BaseInfo's status
 * fields. DataBean is saved whole through SpUtil.saveUser by LoginSession and UserInfoPresenter,
 * so any field added here is persisted with it.
 */
package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user; sk is the session key later requests carry.
 */
public class LoginResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int uid;
        /**
         * May be null in a user-info answer; LoginSession and UserInfoPresenter then copy the
         * previous value in.
         */
        public String sk;
        public String mobile;
        public String nickName;
        public String email;
        public String gendar;
        public String headImageUrl;
        public String province;
        public int provinceId;
        public String city;
        public int cityId;
        /**
         * Each entry carries the same region id pairs as the user.
         */
        public List<AddressInfo> deliveryAddr;

        public static class AddressInfo implements Serializable {
            public String name;
            public String mobile;
            public String province;
            public int provinceId;
            public String city;
            public int cityId;
            public String addr;
        }
    }
}
