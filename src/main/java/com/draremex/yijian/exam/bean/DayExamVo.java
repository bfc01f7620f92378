package com.draremex.yijian.exam.bean;

import java.io.Serializable;

/**
 * The daily question, with the answer the user already gave today (if any).
 */
public class DayExamVo implements Serializable {
    public ExamWrapForLib examVo;
    public String answer;
    public boolean correct;
}
