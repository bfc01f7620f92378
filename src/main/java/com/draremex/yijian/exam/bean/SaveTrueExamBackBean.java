package com.draremex.yijian.exam.bean;

/**
 * Event: a paper was handed in and saved.
 */
public class SaveTrueExamBackBean {
    public TrueExamReport.DataEntity dataEntity;

    public SaveTrueExamBackBean(TrueExamReport.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
