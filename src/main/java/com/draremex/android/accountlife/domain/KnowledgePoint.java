/*
 * Maps the cloud class "KnowledgePoint" and adds client-side state. Content, ids, three points
 * with their analyses, size and a video file are read from the record's keys, and editModel and
 * status can also be written back into it. Download info, counts, right rate and the lately and
 * selected flags live in transient Java fields that the get and put helpers never see. Those
 * fields start at default values on each new instance and are not carried over when the record is
 * fetched again.
 */
package com.draremex.android.accountlife.domain;

import cn.woblog.android.downloader.domain.DownloadInfo;
import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("KnowledgePoint")
public class KnowledgePoint extends BaseBean {

    /**
     * transient keeps these out of Java serialization; they are per-instance state, not record
     * keys, and begin as 0, null or false.
     */
    private transient int currentCount;
    private transient DownloadInfo downloadInfo;
    private transient boolean lately;
    private transient int rightCount;
    private transient String rightRate;
    private transient boolean selected;

    public Integer getChapterId() {
        return getInteger("chapterId");
    }

    public String getContent() {
        return getString("content");
    }

    public Integer getCourseId() {
        return getInteger("courseId");
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Unlike the transient flags, editModel is written with put, so it becomes part of the
     * record's data and would be sent if the record is saved.
     */
    public boolean getEditModel() {
        return getBoolean("editModel");
    }

    public void setEditModel(boolean editModel) {
        put("editModel", editModel);
    }

    public Integer getId() {
        return getInteger("id");
    }

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    public boolean getLately() {
        return lately;
    }

    public void setLately(boolean lately) {
        this.lately = lately;
    }

    public String getPointA() {
        return getString("pointA");
    }

    public String getPointAAnalyse() {
        return getString("pointAAnalyse");
    }

    public String getPointB() {
        return getString("pointB");
    }

    public String getPointBAnalyse() {
        return getString("pointBAnalyse");
    }

    public String getPointC() {
        return getString("pointC");
    }

    public String getPointCAnalyse() {
        return getString("pointCAnalyse");
    }

    public Integer getPosition() {
        return getInteger("position");
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    /**
     * Held as a preformatted String and not a number, so the caller decides its format and any
     * arithmetic must parse it back.
     */
    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSize() {
        return getLong("size");
    }

    public int getStatus() {
        return getInt("status");
    }

    public void setStatus(int status) {
        put("status", status);
    }

    public AVFile getVideoId() {
        return getAVFile("videoId");
    }
}
