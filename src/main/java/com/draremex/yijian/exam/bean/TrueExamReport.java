package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Answer to saving a paper result: the record id, the paper score and the knowledge points touched.
 */
public class TrueExamReport extends BaseInfo {
    public DataEntity data;

    public static class DataEntity implements Parcelable {
        public int recordId;
        public float score;
        public OutLineTreeNode outlineTreeVo;

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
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
