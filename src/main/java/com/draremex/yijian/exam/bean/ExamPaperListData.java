package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A paper of a subject kept locally so the list shows before the server answers; each kind has its own table.
 */
public class ExamPaperListData implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int uid;
    public int subjectId;
    public int paperId;
    public String title;
    public int examquestionSubNum;
    public int doneCount;
    public float score;
    public int status;
}
