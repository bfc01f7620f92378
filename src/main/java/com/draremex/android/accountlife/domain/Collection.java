/*
 * LeanCloud "Collection" row linking a user to a chapter, knowledge point, subject and course.
 * Each setter writes into the field map and each getter reads from it.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Collection")
public class Collection extends BaseBean {

    public String getChapterid() {
        return getString("chapterid");
    }

    public void setChapterid(String chapterid) {
        put("chapterid", chapterid);
    }

    public String getChaptername() {
        return getString("chaptername");
    }

    public void setChaptername(String chaptername) {
        put("chaptername", chaptername);
    }

    public Integer getCourseId() {
        // Any stored number comes back as an Integer through getInteger, so 3.0 reads as 3, and a
        // missing value reads as null.
        return getInteger("courseId");
    }

    public void setCourseId(Integer courseId) {
        put("courseId", courseId);
    }

    public String getKonwledgePointid() {
        return getString("konwledgePointid");
    }

    public void setKonwledgePointid(String konwledgePointid) {
        put("konwledgePointid", konwledgePointid);
    }

    public String getSubjectobjectid() {
        return getString("subjectobjectid");
    }

    public void setSubjectobjectid(String subjectobjectid) {
        put("subjectobjectid", subjectobjectid);
    }

    public String getUserobjectid() {
        return getString("userobjectid");
    }

    public void setUserobjectid(String userobjectid) {
        put("userobjectid", userobjectid);
    }
}
