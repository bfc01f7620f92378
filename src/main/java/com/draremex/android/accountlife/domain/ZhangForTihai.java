package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ZhangForTihai")
public class ZhangForTihai extends BaseBean {

    private transient boolean isshow;

    public String getName() {
        return getString("name");
    }

    public String getPaper() {
        return getString("paper");
    }

    public String getSubjectAllcount() {
        return getString("subjectAllcount");
    }

    /** Whether the chapter is expanded in the list. */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
