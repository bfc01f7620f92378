package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The lessons of a live module with their handouts (readUrl) and slides (lectureUrl).
 */
public class LiveEntity extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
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
}
