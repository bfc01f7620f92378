/*
 * Read-write accessors for the LeanCloud class StudyReport. Each getter reads and each setter puts
 * one field by key, with no checks and no derived values.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyReport")
public class StudyReport extends BaseBean {

    /**
     * courseId and passId are boxed Integers and may be null; the other numbers are primitive
     * ints.
     */
    public Integer getCourseId() {
        return getInteger("courseId");
    }

    public void setCourseId(Integer courseId) {
        put("courseId", courseId);
    }

    public String getDorecord() {
        return getString("dorecord");
    }

    public void setDorecord(String dorecord) {
        put("dorecord", dorecord);
    }

    public int getErrorknow() {
        return getInt("errorknow");
    }

    public void setErrorknow(int errorknow) {
        put("errorknow", errorknow);
    }

    public Integer getPassId() {
        return getInteger("passId");
    }

    public void setPassId(Integer passId) {
        put("passId", passId);
    }

    public int getRate() {
        return getInt("rate");
    }

    public void setRate(int rate) {
        put("rate", rate);
    }

    public int getRightknow() {
        return getInt("rightknow");
    }

    public void setRightknow(int rightknow) {
        put("rightknow", rightknow);
    }

    /**
     * The owner is kept as a plain object id string, not a User pointer, so no user row is linked
     * or fetched through it.
     */
    public String getUserobjectid() {
        return getString("userobjectid");
    }

    public void setUserobjectid(String userobjectid) {
        put("userobjectid", userobjectid);
    }
}
