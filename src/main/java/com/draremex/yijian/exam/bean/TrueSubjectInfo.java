package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The papers of a subject (true exams, type 1023, or mock exams, type 1025).
 */
public class TrueSubjectInfo extends BaseInfo {
    public ArrayList<TruePaperVo> data;
}
