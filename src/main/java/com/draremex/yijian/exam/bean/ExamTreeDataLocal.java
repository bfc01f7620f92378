package com.draremex.yijian.exam.bean;

import java.util.ArrayList;

/**
 * The chapter tree and the position of the chapter being practised.
 */
public class ExamTreeDataLocal {
    public int groupPosition;
    public int childPosition;
    public ArrayList<ExamTreeData> examTreeDatas;
}
