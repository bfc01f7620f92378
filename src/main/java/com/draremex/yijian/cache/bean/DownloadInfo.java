/*
 * Mapped by OrmLite to the DownloadInfo table: every field marked DatabaseField is a column, and
 * the rest live only in memory. It is Serializable, so an instance can be passed in an Intent or
 * inside a DownloadGroup.
 */
package com.draremex.yijian.cache.bean;

import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One offline download (video, audio or live playback), kept in the DownloadInfo table of the
 * downloader's OrmLite database. Enums are stored by name.
 */
@DatabaseTable(tableName = "DownloadInfo")
public class DownloadInfo implements Serializable {

    /**
     * id = true makes this the primary key with no generation, so the code must set a unique id
     * before saving.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public int vid;
    @DatabaseField
    public String name;
    @DatabaseField
    public String url;
    @DatabaseField
    public String realUrl;
    @DatabaseField
    public String path;
    @DatabaseField
    public long size;
    @DatabaseField
    public long progress;
    @DatabaseField
    public int percent;
    @DatabaseField
    public float speed;
    /**
     * New downloads start as WAITING and NORMAL unless these are set otherwise; rows read back
     * take their stored values.
     */
    @DatabaseField
    public DownloadStatus status = DownloadStatus.WAITING;
    @DatabaseField
    public DownloadType type = DownloadType.NORMAL;
    @DatabaseField
    public long cTime;
    @DatabaseField
    public int categoryId;
    @DatabaseField
    public int subjectId;
    @DatabaseField
    public String subjectName;
    @DatabaseField
    public int goodsId;
    @DatabaseField
    public String goodsName;
    @DatabaseField
    public int moduleID;
    @DatabaseField
    public String moduleName;
    @DatabaseField
    public int parentId;
    @DatabaseField
    public String parentName;
    @DatabaseField
    public String liveId;
    @DatabaseField
    public boolean integralCourse;
    @DatabaseField
    public boolean isNew;
    @DatabaseField
    public float watchProgress;
    @DatabaseField
    public int videoDuration;
    @DatabaseField
    public int year;

    /** List state only, not stored. */
    public boolean selected;
    /**
     * These fields are not columns either, so they reset whenever a row is read back from the
     * database.
     */
    public boolean isPlay;
    public Exception exception;

    /**
     * OrmLite builds rows through this no-argument constructor.
     */
    public DownloadInfo() {
    }
}
