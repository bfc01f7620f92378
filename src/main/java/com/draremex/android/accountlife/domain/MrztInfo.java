/*
 * Plain in-memory holder with an int answer count, a boxed course id, a date kept as text and a
 * string id. Because courseId is an Integer it stays null until set, while answerquestions starts
 * at 0, so an unset count cannot be told from zero.
 */
package com.draremex.android.accountlife.domain;

public class MrztInfo {

    private int answerquestions;
    private Integer courseId;
    private String date;
    private String id;

    public int getAnswerquestions() {
        return answerquestions;
    }

    public void setAnswerquestions(int answerquestions) {
        this.answerquestions = answerquestions;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
