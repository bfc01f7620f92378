package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One node of a subject's chapter tree kept locally (parentId 0 for the top level); sort keeps
 * the server's order.
 */
@Table("ExamTree")
public class ExamTree {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int uid;
    public int categoryId;
    public int subjectId;
    public int outlineId;
    public int parentId;
    public String name;
    public int examCount;
    public int correctExamCount;
    public float correctRate;
    public int sort;
}
