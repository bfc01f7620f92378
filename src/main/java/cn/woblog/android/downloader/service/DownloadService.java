package cn.woblog.android.downloader.service;
import android.content.Context;
import cn.woblog.android.downloader.DownloadManager;
public class DownloadService {
    public static DownloadManager getDownloadManager(Context c) { return null; }
}
