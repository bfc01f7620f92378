package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node of the chapter tree as the screens show it.
 */
public class ExamTreeData implements Serializable {
    public int id;
    public String name;
    public int examCount;
    public int correctExamCount;
    public float correctRate;
    public ArrayList<ExamTreeData> children = new ArrayList<>();
}
