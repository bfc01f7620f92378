/*
 * Live lesson bean with times, status, speaker and lecture URL. A nested webcast block holds the
 * join id, student token, a playback flag and playback items.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live lesson as the server sends it; status 0 not finished, 2 finished.
 */
public class LiveVo implements Serializable {
    public int liveId;
    public String liveName;
    public int subjectId;
    public String subjectName;
    public long liveStartTime;
    public long liveEndTime;
    public int status;
    public String speaker;
    public String lectureUrl;
    public String ridPrefix;
    public WebcastBean webcast;

    public static class WebcastBean implements Serializable {
        public String genseeId;
        public String studentToken;
        public boolean playBack;
        public ArrayList<PlaybackItemsBean> playbackItems;
    }

    /**
     * Each playback entry carries its own id, token and URL id.
     */
    public static class PlaybackItemsBean implements Serializable {
        public int playbackId;
        public String playbackToken;
        public String playbackUrlId;
    }
}
