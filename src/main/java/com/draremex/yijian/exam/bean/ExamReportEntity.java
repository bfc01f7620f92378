package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The report of a saved practice or paper: the record id, the score and the knowledge points touched.
 */
public abstract class ExamReportEntity implements Parcelable {
    public int recordId;
    public float score;
    public OutLineTreeNode outlineTreeVo;

    public ExamReportEntity() {
    }

    protected ExamReportEntity(Parcel in) {
        recordId = in.readInt();
        score = in.readFloat();
        outlineTreeVo = in.readParcelable(OutLineTreeNode.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordId);
        dest.writeFloat(score);
        dest.writeParcelable(outlineTreeVo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
