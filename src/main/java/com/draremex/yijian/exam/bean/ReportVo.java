package com.draremex.yijian.exam.bean;

import android.os.Parcel;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Answer to saving a practice record: the record id, the score and the knowledge points touched.
 */
public class ReportVo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity extends ExamReportEntity {

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            super(in);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
