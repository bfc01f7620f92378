package cn.woblog.android.downloader.domain;

/**
 * State of a download; stored in the database by name.
 */
public enum DownloadStatus {
    WAITING, START, LOADING, PAUSE, ERROR, DONE, DELETE
}
