/*
 * A mutable holder for one download's fields, with plain getters and setters and no logic. A new
 * instance starts as WAITING, numeric fields at zero and the other references null until set. The
 * callback and the two boolean flags are transient, so a serializer that honours the modifier
 * leaves them out. They live only with this object in memory, not with the stored download.
 */
package cn.woblog.android.downloader.domain;

import cn.woblog.android.downloader.callback.AbstractDownloadCallback;

/**
 * One video download: where it comes from, where it goes, how far it is.
 */
public class DownloadInfo {

    private int id;
    private String objectId;
    private String url;
    private String path;
    private String name;
    private long size;
    private long progress;
    /**
     * The only field with a default other than zero or null; setStatus can overwrite it with any
     * value, null included.
     */
    private DownloadStatus status = DownloadStatus.WAITING;
    private int courseId;
    private int parentId;
    private String parentName;
    private String uid;
    private long cTime;

    /**
     * Transient, as are the two flags below, so these three are not carried along when the object
     * is serialized.
     */
    private transient AbstractDownloadCallback callback;
    private transient boolean selected;
    private transient boolean editModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The lower-case c after "get" mirrors the field name cTime; bean-style tools take the
     * property name from this getter.
     */
    public long getcTime() {
        return cTime;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public AbstractDownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(AbstractDownloadCallback callback) {
        this.callback = callback;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }
}
