/*
 * Maps the cloud class "MoneyHint" as two read-only strings, "content" and "other".
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("MoneyHint")
public class MoneyHint extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public String getOther() {
        return getString("other");
    }
}
