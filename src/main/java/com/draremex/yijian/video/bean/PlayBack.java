package com.draremex.yijian.video.bean;

import java.io.Serializable;

/**
 * A recorded playback of a live lesson (Gensee webcast id and token).
 */
public class PlayBack implements Serializable {
    public int playbackId;
    public String token;
    public String webcastId;
}
