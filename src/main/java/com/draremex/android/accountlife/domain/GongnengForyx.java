/*
 * Maps the cloud class "GongnengForyx" as read-only content, type and url keys; Liveforyx reaches
 * two such records through its gnA and gnB pointers.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("GongnengForyx")
public class GongnengForyx extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public Integer getType() {
        return getInteger("type");
    }

    public String getUrl() {
        return getString("url");
    }
}
