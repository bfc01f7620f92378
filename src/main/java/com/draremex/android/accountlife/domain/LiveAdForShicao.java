package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveAdForShicao")
public class LiveAdForShicao extends BaseBean {

    public String getFile() {
        return getString("file");
    }

    public String getUrl() {
        return getString("url");
    }
}
