package cn.woblog.android.downloader.domain;
public class DownloadStatus {
}
