package com.draremex.yijian.exam.bean;

/**
 * Event: a practice record was handed in and saved.
 */
public class SaveExamBackBean {
    public ReportVo.DataEntity dataEntity;

    public SaveExamBackBean(ReportVo.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
