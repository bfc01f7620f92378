package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ZhangForTihai")
public class ZhangForTihai extends BaseBean {

    public boolean getIsshow() {
        return getBoolean("isshow");
    }

    public void setIsshow(boolean isshow) {
        put("isshow", isshow);
    }

    public String getName() {
        return getString("name");
    }

    public String getPaper() {
        return getString("paper");
    }

    public String getSubjectAllcount() {
        return getString("subjectAllcount");
    }
}
