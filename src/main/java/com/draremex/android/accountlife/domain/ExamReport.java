/*
 * Maps one cloud record of class "ExamReport": exam totals and a score stored as numeric keys, the
 * paper identified both by an int (testPaperId) and a string (paperobjectid), and the user both as
 * a pointer and as a string id. Each accessor touches exactly one key and the class computes
 * nothing, so values such as rate must be filled in by the caller before saving.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

@AVClassName("ExamReport")
public class ExamReport extends BaseBean {

    /**
     * int getters such as this one cannot report a missing key as null.
     */
    public int getAllsub() {
        return getInt("allsub");
    }

    public void setAllsub(int allsub) {
        put("allsub", allsub);
    }

    public Long getKstime() {
        return getLong("kstime");
    }

    public void setKstime(Long kstime) {
        put("kstime", kstime);
    }

    public String getPaperobjectid() {
        return getString("paperobjectid");
    }

    public void setPaperobjectid(String paperobjectid) {
        put("paperobjectid", paperobjectid);
    }

    public int getRate() {
        return getInt("rate");
    }

    public void setRate(int rate) {
        put("rate", rate);
    }

    public int getRightsub() {
        return getInt("rightsub");
    }

    public void setRightsub(int rightsub) {
        put("rightsub", rightsub);
    }

    public int getScore() {
        return getInt("score");
    }

    public void setScore(int score) {
        put("score", score);
    }

    public int getTestPaperId() {
        return getInt("testPaperId");
    }

    public void setTestPaperId(int testPaperId) {
        put("testPaperId", testPaperId);
    }

    public AVUser getUser() {
        return getAVUser("user", AVUser.class);
    }

    public void setUser(AVUser user) {
        put("user", user);
    }

    public String getUserobjectid() {
        return getString("userobjectid");
    }

    public void setUserobjectid(String userobjectid) {
        put("userobjectid", userobjectid);
    }
}
