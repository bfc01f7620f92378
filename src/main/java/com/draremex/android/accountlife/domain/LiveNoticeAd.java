package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveNoticeAd")
public class LiveNoticeAd extends BaseBean {

    public String getWangye() {
        return getString("wangye");
    }
}
