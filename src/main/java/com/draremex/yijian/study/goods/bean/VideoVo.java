package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

/**
 * A video of a goods' video module; duration in seconds.
 */
public class VideoVo implements Serializable {
    public int videoId;
    public String videoName;
    public String videoUrl;
    public String audioUrl;
    public int duration;
    public String keynoteTeacher;
    public int subjectId;
    public String subjectName;
    public String calssType;
    public int examYear;
    public int moduleId;
    public String ridPrefix;
}
