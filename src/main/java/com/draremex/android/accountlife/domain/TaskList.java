/*
 * Accessors for the LeanCloud class TaskList: an activity flag, text fields and two counters. Only
 * count and unLockCount have setters.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TaskList")
public class TaskList extends BaseBean {

    public boolean isActivity() {
        return getBoolean("activity");
    }

    public String getContent() {
        return getString("content");
    }

    /**
     * setCount overwrites the stored value. Nothing here increments it or compares it with
     * unLockCount.
     */
    public int getCount() {
        return getInt("count");
    }

    public void setCount(int count) {
        put("count", count);
    }

    public String getRise() {
        return getString("rise");
    }

    public String getSalaryRange() {
        return getString("salaryRange");
    }

    public String getSkills() {
        return getString("skills");
    }

    public int getUnLockCount() {
        return getInt("unLockCount");
    }

    public void setUnLockCount(int unLockCount) {
        put("unLockCount", unLockCount);
    }
}
