/*
 * Maps the cloud class "ExchangeAccount": read-only account and password strings, a pointer back
 * to its Exchange, and a user pointer that is the only writable key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExchangeAccount")
public class ExchangeAccount extends BaseBean {

    public String getAccount() {
        return getString("account");
    }

    public Exchange getExchange() {
        return getAVObject("exchange");
    }

    public String getPassword() {
        return getString("password");
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }
}
