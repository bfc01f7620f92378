package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A practice record: where the user stopped, the time spent and the answers given.
 */
public class ExamRecordVo implements Serializable {
    public int recordId;
    public int currPageNo;
    public int doneTime;
    public int status;
    public int doneExamMode;
    public boolean singleChoiceShowAnswer;
    public ArrayList<ExamRecordAnswerVo> examRecordAnswerVos;

    public static class ExamRecordAnswerVo implements Serializable {
        public int examQuestionId;
        public int materialId;
        public String answer;
        /** 0 not judged, 1 right, 2 wrong. */
        public int status;
    }
}
