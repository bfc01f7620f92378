package com.draremex.yijian.exam.bean;

import java.util.ArrayList;

/**
 * The practice records of one day.
 */
public class ExamPracticeHistoryBean {
    public String time;
    public ArrayList<RecordVo> examPracticeHistories = new ArrayList<>();
}
