package com.draremex.yijian.exam.bean;

/**
 * Event: a question was added to or removed from the favourites outside the answering screen.
 */
public class ExamCollectEventBean {
    public int examQuestionId;
    public boolean favorite;
}
