/*
 * Server answer listing a course module's videos, each with its media, lecture and read addresses,
 * webcast id, length and the user's watch and download progress.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * The videos of a course module.
 */
public class CourseModuleInfo extends BaseInfo {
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
