package com.draremex.yijian.video.bean;

/**
 * A video of a module as offered for download.
 */
public class VideosEntity {
    public int videoId;
    public String videoName;
}
