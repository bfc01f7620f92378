package com.draremex.yijian.exam.bean;

import java.io.Serializable;

/**
 * One entry of the practice history.
 */
public class RecordVo implements Serializable {
    private int recordId;
    /** Outline id, or paper id for papers. */
    private int businessId;
    private int subjectId;
    private int type;
    private int status;
    private float score;
    private String subTitle;
    /** Submit time in ms, as text. */
    private String submitDate;
    /** Day of the record, yyyy-MM-dd. */
    private String time;
    private transient boolean showHeader;

    public int getRecordId() {
        return recordId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
