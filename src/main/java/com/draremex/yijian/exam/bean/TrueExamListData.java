package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.Table;

/**
 * A true-exam paper kept locally so the list shows before the server answers.
 */
@Table("TrueExamListData")
public class TrueExamListData extends ExamPaperListData {
}
