/*
 * Chapter record of the cloud class ZhangForTihai, holding its name, a total question count kept
 * as a string, and its JieForTihai sections under paper.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("ZhangForTihai")
public class ZhangForTihai extends BaseBean {

    /**
     * Marked transient and kept only in memory; it stays false until setIsshow is called.
     */
    private transient boolean isshow;

    public String getName() {
        return getString("name");
    }

    public List<JieForTihai> getPaper() {
        return getList("paper");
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
