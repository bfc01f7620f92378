package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.Table;

/**
 * A mock-exam paper kept locally so the list shows before the server answers.
 */
@Table("SimulationExamListData")
public class SimulationExamListData extends ExamPaperListData {
}
