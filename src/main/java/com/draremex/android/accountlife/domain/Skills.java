/*
 * Accessors for the LeanCloud class Skills: activity and master flags, text fields and two exam
 * counts. Only master and masterExamCount can be written.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Skills")
public class Skills extends BaseBean {

    public boolean isActivity() {
        return getBoolean("activity");
    }

    public String getCondition() {
        return getString("condition");
    }

    /**
     * Returns a boxed Integer, unlike the int masterExamCount, so check it for null before
     * unboxing.
     */
    public Integer getConditionExamCount() {
        return getInteger("conditionExamCount");
    }

    public String getContent() {
        return getString("content");
    }

    public boolean isMaster() {
        return getBoolean("master");
    }

    public void setMaster(boolean master) {
        put("master", master);
    }

    public int getMasterExamCount() {
        return getInt("masterExamCount");
    }

    public void setMasterExamCount(int masterExamCount) {
        put("masterExamCount", masterExamCount);
    }
}
