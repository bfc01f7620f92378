package cn.woblog.android.downloader.callback;
public class AbstractDownloadCallback {
}
