/*
 * Maps the cloud class "LiveSubject", one entry of a LiveCourse reached through the "liveCourse"
 * pointer. It carries two id and password pairs (liveid with livepass, huifangid with
 * huifangpass), teacher data both as a plain "teacher" string and as a Teacher pointer, a PDF
 * file, and text date and time fields. Only score is writable.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveSubject")
public class LiveSubject extends BaseBean {

    public String getDate() {
        return getString("date");
    }

    public String getHuifangid() {
        return getString("huifangid");
    }

    public String getHuifangpass() {
        return getString("huifangpass");
    }

    public LiveCourse getLiveCourse() {
        return getAVObject("liveCourse");
    }

    public String getLiveid() {
        return getString("liveid");
    }

    public String getLivepass() {
        return getString("livepass");
    }

    public String getName() {
        return getString("name");
    }

    public AVFile getPdf() {
        return getAVFile("pdf");
    }

    public String getPicurl() {
        return getString("picurl");
    }

    /**
     * Boxed Integer here, unlike LiveSubjectPingfen.getScore, which returns int.
     */
    public Integer getScore() {
        return getInteger("score");
    }

    public void setScore(Integer score) {
        put("score", score);
    }

    public String getTeacher() {
        return getString("teacher");
    }

    public Teacher getTeacherinfo() {
        return getAVObject("teacherinfo");
    }

    public String getTime() {
        return getString("time");
    }

    public String getZxurl() {
        return getString("zxurl");
    }
}
