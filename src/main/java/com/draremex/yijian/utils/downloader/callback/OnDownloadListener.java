package com.draremex.yijian.utils.downloader.callback;

import com.draremex.yijian.cache.bean.DownloadInfo;

/**
 * What a DownloadThread reports to its DownloadManager.
 */
public interface OnDownloadListener {
    void onProgress(DownloadInfo data);

    void onNext(DownloadInfo data);

    void onNext(DownloadInfo data, int delay);

    void onRemove(DownloadInfo data);
}
