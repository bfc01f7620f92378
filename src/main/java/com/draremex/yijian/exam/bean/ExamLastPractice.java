package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;

/**
 * The last chapter practice of a user in a subject, so the home screen can offer to continue.
 * doneType: 0 not finished, 1 chapter finished, 2 last chapter of a group finished, 3 last chapter
 * of the last group finished.
 */
@Table("ExamLastPractice")
public class ExamLastPractice {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uid;
    public int categoryId;
    public int subjectId;
    public int outlineId;
    public String outlineName;
    public int type;
    public String examEnterType;
    public int doneType;
    public int groupPosition;
    public int childPosition;
    public ArrayList<ExamTreeData> examTreeDataList;

    /** One record per user, category and subject. */
    public void genId() {
        id = uid + "_" + categoryId + "_" + subjectId;
    }
}
