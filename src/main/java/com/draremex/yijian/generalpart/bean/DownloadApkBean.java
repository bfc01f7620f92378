package com.draremex.yijian.generalpart.bean;

/**
 * Progress of the APK download, posted on EventBus for each buffer written.
 */
public class DownloadApkBean {
    public int totalSize;
    public int downloadSize;

    public DownloadApkBean(int totalSize, int downloadSize) {
        this.totalSize = totalSize;
        this.downloadSize = downloadSize;
    }
}
