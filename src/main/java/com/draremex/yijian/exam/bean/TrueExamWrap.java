package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of a paper (e.g. the single-choice part) with its questions and scoring.
 */
public class TrueExamWrap implements Serializable {
    public int paperCategoryId;
    public String title;
    public float score;
    public String scoringRule;
    public ArrayList<ExamWrapForLib> examVos;
}
