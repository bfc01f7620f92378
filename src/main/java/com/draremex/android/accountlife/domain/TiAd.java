package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TiAd")
public class TiAd extends BaseBean {

    public String getImage() {
        return getString("image");
    }

    public String getUrl() {
        return getString("url");
    }
}
