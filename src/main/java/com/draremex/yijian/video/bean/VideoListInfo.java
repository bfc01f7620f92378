/*
 * Server response listing a module's videos. Each entry is a DataEntity that can travel between
 * Android components as a Parcelable or through Java serialization. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. Booleans travel as single bytes, and
 * the two download statuses as serialized objects. CREATOR links both directions for Android's
 * unparceling.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The videos of a module. Duration in seconds, progress in percent watched; the download fields are
 * filled from the local download list, startTime/endTime/outlineVideoId only for outline videos.
 */
public class VideoListInfo extends BaseInfo {
    public ArrayList<DataEntity> data;

    /**
     * Being both Parcelable and Serializable, an entry can go into an Intent or Bundle either way.
     * writeSerializable also requires DownloadStatus to be Serializable, so both paths depend on
     * that type.
     */
    public static class DataEntity implements Parcelable, Serializable {
        public int videoId;
        public String videoName;
        public String videoUrl;
        public String audioUrl;
        public int duration;
        public long size;
        public long audioSize;
        public int moduleId;
        public String goodsModuleName;
        public String goodsCatalogName;
        public String subjectName;
        public String keynoteTeacher;
        public boolean canPlay;
        public String ridPrefix;
        public long lastWarchRecord;
        public int isLastWatchRecord;
        public float progress;
        public boolean playing;
        public boolean selected;
        public boolean query;
        public DownloadStatus downloadStatus;
        public DownloadStatus audioDownloadStatus;
        public long downloadProgress;
        public long downloadSize;
        public boolean downloadInfoEnable;
        public int activityCount;
        public long activityEndTime;
        public int activityStatus;
        public float avgAppraiseScore;
        public long countDownTime;
        public long createDate;
        public long uploadDate;
        public long startTime;
        public long endTime;
        public long outlineVideoId;

        public DataEntity() {
        }

        /**
         * Reads in the same order and with the same types as writeToParcel. Adding, removing or
         * reordering a field on one side only shifts every later value and corrupts the entity.
         */
        protected DataEntity(Parcel in) {
            videoId = in.readInt();
            videoName = in.readString();
            videoUrl = in.readString();
            audioUrl = in.readString();
            duration = in.readInt();
            size = in.readLong();
            audioSize = in.readLong();
            moduleId = in.readInt();
            goodsModuleName = in.readString();
            goodsCatalogName = in.readString();
            subjectName = in.readString();
            keynoteTeacher = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false. Any non-zero byte reads
            // back as true.
            canPlay = in.readByte() != 0;
            ridPrefix = in.readString();
            lastWarchRecord = in.readLong();
            isLastWatchRecord = in.readInt();
            progress = in.readFloat();
            playing = in.readByte() != 0;
            selected = in.readByte() != 0;
            query = in.readByte() != 0;
            // A status written as null reads back as null, so a video with no download record
            // keeps a null status after the round trip.
            downloadStatus = (DownloadStatus) in.readSerializable();
            audioDownloadStatus = (DownloadStatus) in.readSerializable();
            downloadProgress = in.readLong();
            downloadSize = in.readLong();
            downloadInfoEnable = in.readByte() != 0;
            activityCount = in.readInt();
            activityEndTime = in.readLong();
            activityStatus = in.readInt();
            avgAppraiseScore = in.readFloat();
            countDownTime = in.readLong();
            createDate = in.readLong();
            uploadDate = in.readLong();
            startTime = in.readLong();
            endTime = in.readLong();
            outlineVideoId = in.readLong();
        }

        /**
         * Writes every field in declaration order. flags is not consulted, since each field is a
         * primitive, a string or a serializable value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(videoId);
            dest.writeString(videoName);
            dest.writeString(videoUrl);
            dest.writeString(audioUrl);
            dest.writeInt(duration);
            dest.writeLong(size);
            dest.writeLong(audioSize);
            dest.writeInt(moduleId);
            dest.writeString(goodsModuleName);
            dest.writeString(goodsCatalogName);
            dest.writeString(subjectName);
            dest.writeString(keynoteTeacher);
            dest.writeByte((byte) (canPlay ? 1 : 0));
            dest.writeString(ridPrefix);
            dest.writeLong(lastWarchRecord);
            dest.writeInt(isLastWatchRecord);
            dest.writeFloat(progress);
            dest.writeByte((byte) (playing ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (query ? 1 : 0));
            dest.writeSerializable(downloadStatus);
            dest.writeSerializable(audioDownloadStatus);
            dest.writeLong(downloadProgress);
            dest.writeLong(downloadSize);
            dest.writeByte((byte) (downloadInfoEnable ? 1 : 0));
            dest.writeInt(activityCount);
            dest.writeLong(activityEndTime);
            dest.writeInt(activityStatus);
            dest.writeFloat(avgAppraiseScore);
            dest.writeLong(countDownTime);
            dest.writeLong(createDate);
            dest.writeLong(uploadDate);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeLong(outlineVideoId);
        }

        /**
         * 0: an entry holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild single entries and arrays of them from a parcel, for
         * example when the video list is passed as an Intent extra.
         */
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
