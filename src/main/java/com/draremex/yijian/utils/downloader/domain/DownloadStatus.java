package com.draremex.yijian.utils.downloader.domain;

/**
 * State of a download; stored by name in the DownloadInfo table.
 */
public enum DownloadStatus {
    WAITING, START, LOADING, PAUSE, ERROR, DONE, DELETE
}
