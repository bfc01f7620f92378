package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.video.bean.AudioRecord;

import java.util.ArrayList;

/**
 * Storage use and the saved listening positions of downloaded audio.
 */
public interface CacheVideoDownloadedDataSource {

    interface LoadStorageUsePercentCallback extends CacheVideoManageDataSource.LoadStorageUsePercentCallback {
    }

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    /** Latest saved position of this audio file, newest first (at most one). */
    ArrayList<AudioRecord> getAudioPlayTime(DownloadInfo info);

    void saveAudioListenerTime(AudioRecord audioRecord);
}
