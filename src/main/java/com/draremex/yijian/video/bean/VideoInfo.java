package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The course a set of videos belongs to, handed to the download picker (extra "video_info").
 */
public class VideoInfo implements Parcelable {
    public int goodsId;
    public String goodsName;
    public int subjectId;
    public String subjectName;
    public int moduleId;
    public String moduleName;
    public int year;

    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        subjectId = in.readInt();
        subjectName = in.readString();
        moduleId = in.readInt();
        moduleName = in.readString();
        year = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(moduleId);
        dest.writeString(moduleName);
        dest.writeInt(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
