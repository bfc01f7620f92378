package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("YhjfBuyInfo")
public class YhjfBuyInfo extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public String getName() {
        return getString("name");
    }

    public String getPic() {
        return getString("pic");
    }
}
