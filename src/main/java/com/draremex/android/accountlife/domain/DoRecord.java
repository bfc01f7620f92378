/*
 * Wraps one cloud record of class "DoRecord" as a typed object: every accessor reads or writes a
 * single key through the inherited get and put helpers, and no Java fields are kept. Several facts
 * come in two forms, a pointer to another record (chapterId, skill, subjectId, userId) and a
 * separate string key (chapterid, skillobjectid, subjectobjectid, userobjectid). The two forms are
 * written independently, so a caller that sets one must also set the other if both are read later.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

/**
 * The annotation's argument is the cloud class name the record is stored under; renaming the Java
 * class does not change it.
 */
@AVClassName("DoRecord")
public class DoRecord extends BaseBean {

    /**
     * Reads "chapterId", a pointer cast to Chapter; "chapterid" below is a different key, because
     * keys differ by letter case.
     */
    public Chapter getChapterId() {
        return getAVObject("chapterId");
    }

    public void setChapterId(Chapter chapterId) {
        put("chapterId", chapterId);
    }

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
        return getInteger("courseId");
    }

    public void setCourseId(Integer courseId) {
        put("courseId", courseId);
    }

    /**
     * Returns a primitive, so it cannot report an unset key the way getIsExamRight can with null.
     */
    public boolean getIsErrors() {
        return getBoolean("isErrors");
    }

    public void setIsErrors(boolean isErrors) {
        put("isErrors", isErrors);
    }

    /**
     * Casts the raw value instead of calling getBoolean, so this getter returns null when
     * "isExamRight" was never set, and throws ClassCastException if the key holds something other
     * than a Boolean.
     */
    public Boolean getIsExamRight() {
        return (Boolean) get("isExamRight");
    }

    public void setIsExamRight(Boolean isExamRight) {
        put("isExamRight", isExamRight);
    }

    /**
     * Reads the same "isRight" key as isRight below, so the two getters always agree.
     */
    public boolean getIsRight() {
        return getBoolean("isRight");
    }

    public void setIsRight(boolean isRight) {
        put("isRight", isRight);
    }

    public String getKonwledgePointid() {
        return getString("konwledgePointid");
    }

    public void setKonwledgePointid(String konwledgePointid) {
        put("konwledgePointid", konwledgePointid);
    }

    public String getLevel() {
        return getString("level");
    }

    public void setLevel(String level) {
        put("level", level);
    }

    public String getPartId() {
        return getString("partId");
    }

    public void setPartId(String partId) {
        put("partId", partId);
    }

    public int getPassId() {
        return getInt("passId");
    }

    /**
     * Takes an Integer while getPassId returns int, so the value is read back through getInt and
     * never as the boxed object.
     */
    public void setPassId(Integer passId) {
        put("passId", passId);
    }

    public boolean isRight() {
        return getBoolean("isRight");
    }

    public Skills getSkill() {
        return getAVObject("skill");
    }

    public void setSkill(Skills skill) {
        put("skill", skill);
    }

    public String getSkillobjectid() {
        return getString("skillobjectid");
    }

    public void setSkillobjectid(String skillobjectid) {
        put("skillobjectid", skillobjectid);
    }

    public Subject getSubjectId() {
        return getAVObject("subjectId");
    }

    public void setSubjectId(Subject subjectId) {
        put("subjectId", subjectId);
    }

    public String getSubjectobjectid() {
        return getString("subjectobjectid");
    }

    public void setSubjectobjectid(String subjectobjectid) {
        put("subjectobjectid", subjectobjectid);
    }

    /**
     * Fetches the "userId" pointer as an AVUser; "userobjectid" is a separate key and is not
     * derived from it.
     */
    public AVUser getUserId() {
        return getAVUser("userId", AVUser.class);
    }

    public void setUserId(AVUser userId) {
        put("userId", userId);
    }

    public String getUserchoose() {
        return getString("userchoose");
    }

    public void setUserchoose(String userchoose) {
        put("userchoose", userchoose);
    }

    public String getUserobjectid() {
        return getString("userobjectid");
    }

    public void setUserobjectid(String userobjectid) {
        put("userobjectid", userobjectid);
    }
}
