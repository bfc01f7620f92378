package com.draremex.yijian.exam.bean;

import java.io.Serializable;

/**
 * Statistics and analysis of one question, and whether the user has it in the favourites.
 */
public class ExamStatisticsInfo implements Serializable {
    public int examQuestionId;
    public boolean favorite;
    public String analysis;
    public int doneCustomerCount;
    public String doneCorrectRate;
    public String easyErrorAnswer;
}
