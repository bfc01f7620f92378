/*
 * Per-module summary built for the cache manage list, holding counts, total size, and the video
 * and audio DownloadInfo lists. It is Serializable, so it travels whole as an Intent extra.
 */
package com.draremex.yijian.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The finished downloads of one module, split into video and audio files.
 */
public class DownloadGroup implements Serializable {
    public int moduleID;
    public String title;
    public String group;
    public String subjectName;
    public String moduleName;
    public boolean integralCourse;
    public boolean isSelected;
    public int downloadedVideoNum;
    public int downloadedAudioNum;
    public long downloadSize;
    public ArrayList<DownloadInfo> downloadedVideoList = new ArrayList<>();
    public ArrayList<DownloadInfo> downloadedAudioList = new ArrayList<>();
}
