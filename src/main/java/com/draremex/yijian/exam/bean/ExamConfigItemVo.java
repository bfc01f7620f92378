package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of the chapter practice settings (e.g. question types) and its options.
 */
public class ExamConfigItemVo implements Serializable {
    public int code;
    public String title;
    /** See ExamUtil.getType: the section decides the question types, or the question sources. */
    public int type;
    public boolean multipleChoice;
    public boolean selected;
    public ArrayList<ExamConfigSubItemVo> items = new ArrayList<>();

    public static class ExamConfigSubItemVo implements Serializable {
        public int code;
        public String title;
        public String description;
        public boolean selected;
        /** Whether several of subItems may be chosen. */
        public boolean subItemMultipleChoice;
        public ArrayList<ExamConfigSubItemVo> subItems = new ArrayList<>();
    }
}
