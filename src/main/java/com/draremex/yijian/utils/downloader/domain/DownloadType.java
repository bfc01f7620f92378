package com.draremex.yijian.utils.downloader.domain;

/**
 * NORMAL is a video file, AUDIO its audio track, LIVE a live playback downloaded through Gensee.
 */
public enum DownloadType {
    NORMAL, AUDIO, LIVE
}
