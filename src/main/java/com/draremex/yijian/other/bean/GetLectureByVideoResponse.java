package com.draremex.yijian.other.bean;

/**
 * data: the lecture notes (HTML) of a video.
 */
public class GetLectureByVideoResponse extends BaseInfo {
    public String data;
}
