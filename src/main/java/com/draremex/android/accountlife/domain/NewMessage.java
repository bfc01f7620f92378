/*
 * Maps the cloud class "NewMessage" as two read-only strings, a title and "murl".
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("NewMessage")
public class NewMessage extends BaseBean {

    public String getMurl() {
        return getString("murl");
    }

    public String getTitle() {
        return getString("title");
    }
}
