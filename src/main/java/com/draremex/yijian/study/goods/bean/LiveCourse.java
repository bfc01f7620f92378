package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.video.bean.PlayBack;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live lesson as LiveActivity plays it (extra "liveInfo"); status 0 live or not started, 2 over.
 */
public class LiveCourse implements Serializable {
    public int liveId;
    public String liveName;
    public int subjectId;
    public String subjectName;
    public long startTime;
    public long endTime;
    public int status;
    public boolean hasPlayBack;
    public String webcastId;
    public String token;
    public String ridPrefix;
    public ArrayList<PlayBack> playBackList = new ArrayList<>();
}
