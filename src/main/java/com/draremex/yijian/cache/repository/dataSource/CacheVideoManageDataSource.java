/*
 * Callback-based contract for the cache management screen: no method returns a value, and each
 * hands its result to one of the nested callback types. delete takes no list, so what it removes
 * is decided by the implementation.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Local access to the finished and running video downloads of the current category.
 */
public interface CacheVideoManageDataSource {

    interface LoadDownloadVideosCallback {
        /**
         * Gives both flat lists, plus the finished ones grouped twice: as an insertion-ordered map
         * from an integer key to its rows, and as a group list.
         */
        void onLoadDownloadVideos(List<DownloadInfo> downloadedVideos, List<DownloadInfo> downloadingVideos,
                                  LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedInfoMap,
                                  ArrayList<DownloadGroup> downloadGroupList);
    }

    interface LoadStorageUsePercentCallback {
        void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize);
    }

    interface DeleteCallback {
        void onDelete();
    }

    interface CalcSelectedNumCallback {
        void onCalcSelectedNum(int selectedNum);
    }

    void loadDownloadVideos(LoadDownloadVideosCallback loadDownloadVideosCallback);

    void delete(DeleteCallback deleteCallback);

    void calcSelectedNum(CalcSelectedNumCallback calcSelectedNumCallback);

    void setSelected(boolean isSelected);

    void getStorageUsePercent(LoadStorageUsePercentCallback loadStorageUsePercentCallback);
}
