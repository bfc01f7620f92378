package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * A saved practice record with its questions and its report.
 */
public class RecordAnalysisVo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public ArrayList<ExamWrapForLib> examVos;
        public ExamRecordVo examRecordVo;
        public ReportVo.DataEntity reportVo;
    }
}
