package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A paper (true or mock exam): its data, its sections and the user's record on it.
 */
public class PaperExamVo implements Serializable {
    public PaperVo paperVo;
    public ArrayList<TrueExamWrap> paperCategoryVos;
    public PaperRecordVo paperRecordVo;

    public static class PaperVo implements Serializable {
        public int paperId;
        public String title;
        public int adviseAnswerTime;
    }

    public static class PaperRecordVo implements Serializable {
        public int recordId;
        public int paperId;
        public int currPageNo;
        public int doneTime;
        /** 4 = handed in. */
        public int status;
        public ArrayList<ExamRecordVo.ExamRecordAnswerVo> examRecordAnswerVos;
        public TrueExamReport.DataEntity paperReportVo;
    }
}
