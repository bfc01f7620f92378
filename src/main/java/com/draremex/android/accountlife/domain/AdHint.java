/*
 * LeanCloud "AdHint" row that exposes four string fields: contact, content, method and other.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("AdHint")
public class AdHint extends BaseBean {

    public String getContact() {
        return getString("contact");
    }

    public String getContent() {
        return getString("content");
    }

    public String getMethod() {
        return getString("method");
    }

    public String getOther() {
        return getString("other");
    }
}
