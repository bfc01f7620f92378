/*
 * Plain holder wrapping a single DownloadInfo, kept by reference and null until setDownloadInfo is
 * called.
 */
package com.draremex.android.accountlife.domain;

import cn.woblog.android.downloader.domain.DownloadInfo;

public class DownloadItem {

    private DownloadInfo downloadInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
