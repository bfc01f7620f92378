package cn.woblog.android.downloader;
public class DownloadManager {
}
