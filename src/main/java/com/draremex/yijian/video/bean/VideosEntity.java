package com.draremex.yijian.video.bean;

/**
 * A video of a module as offered for download.
 */
public class VideosEntity {
    public int videoId;
    public String videoName;
    public String videoUrl;
    public String audioUrl;
    public String lectureUrl;
    public String readUrl;
    public String webcastId;
    public int moduleId;
    public String goodsModuleName;
    public long duration;
    public int progress;
    public int downloadProgress;
    public long downloadSize;
}
