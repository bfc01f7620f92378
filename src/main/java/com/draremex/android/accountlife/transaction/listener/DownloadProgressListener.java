package com.draremex.android.accountlife.transaction.listener;

/**
 * Told how many videos are selected for download and their total size in bytes.
 */
public interface DownloadProgressListener {
    void onDownloadProgress(int totalCount, long sizeCount);
}
