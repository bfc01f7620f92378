/*
 * Maps the cloud class "HavedYhjf", linking a User to a YhjfInfo record plus two free strings,
 * "beizhu" and "zfzt". Each pair of accessors reads and writes one key unchecked, and the class
 * keeps no state of its own.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavedYhjf")
public class HavedYhjf extends BaseBean {

    public String getBeizhu() {
        return getString("beizhu");
    }

    public void setBeizhu(String beizhu) {
        put("beizhu", beizhu);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }

    public YhjfInfo getYhjf() {
        return getAVObject("yhjf");
    }

    public void setYhjf(YhjfInfo yhjf) {
        put("yhjf", yhjf);
    }

    public String getZfzt() {
        return getString("zfzt");
    }

    public void setZfzt(String zfzt) {
        put("zfzt", zfzt);
    }
}
