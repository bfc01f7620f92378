package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The lessons of a live module with their handouts (readUrl) and slides (lectureUrl).
 */
public class LiveEntity extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
        public String webcastId;
        public String readUrl;
        public String lectureUrl;
    }
}
