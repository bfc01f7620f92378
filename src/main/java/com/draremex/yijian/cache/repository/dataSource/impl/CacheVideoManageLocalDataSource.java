/*
 * Serves the cached-download screen from the local download database. loadDownloadVideos queries
 * downloaded and in-progress items on a worker thread and groups the finished ones by moduleID
 * into DownloadGroup summaries. setSelected, calcSelectedNum and delete then read and change those
 * summaries. Storage usage is measured on another worker thread. Each background job stores its
 * results in fields of the single shared instance and posts a message to DataSourceHandler, which
 * invokes the caller's callback on the handler's thread. A load must finish before calcSelectedNum
 * or delete, which use the group list and map without a null check.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CacheVideoManageLocalDataSource implements CacheVideoManageDataSource {

    private static CacheVideoManageLocalDataSource mInstance;

    /**
     * Groups built by the last load, one per moduleID; the isSelected flags on them are the
     * selection state that delete and calcSelectedNum read.
     */
    private ArrayList<DownloadGroup> mDownloadGroupList;

    private List<DownloadInfo> mDownloadedVideos;
    private List<DownloadInfo> mDownloadingVideos;

    /**
     * Downloaded items keyed by moduleID, in the order each id first appears in the query result;
     * delete reads it to find the items of removed groups.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> mDownloadedInfoMap;

    /**
     * Written by the storage worker thread and read by the handler when message 3 arrives.
     */
    private float usedPercent, availablePercent;
    private long usedSize, availableSize;
    private String mDownloadPath;

    private SpUtil spUtil;
    private String sdCardPath;

    private DataSourceHandler mHandler;

    private CacheVideoManageLocalDataSource(Context context){

        spUtil = SpUtil.getInstance(context);
        // The handler is built with no Looper argument, so it binds to the Looper of the thread
        // that first calls getInstance, and every callback runs on that thread.
        mHandler = new DataSourceHandler(this);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);
    }

    /**
     * Lazily creates the one instance with the first Context passed; later calls ignore their
     * argument and return the same object.
     */
    public static CacheVideoManageLocalDataSource getInstance(Context context){

        if(mInstance == null){

            mInstance = new CacheVideoManageLocalDataSource(context);
        }
        return mInstance;
    }

    /**
     * 加载(全部)下载视频
     */
    @Override
    public void loadDownloadVideos(final LoadDownloadVideosCallback loadDownloadVideosCallback) {

        final DownloadManager mDownloadManager = DownloadService.getDownloadManager(YiJianApplication
                .getInstance());

        new Thread(){

            @Override
            public void run() {
                int categoryId = spUtil.getCategoryId();

                // Both queries filter by the category stored in preferences; a null result becomes
                // an empty list so the loops below need no null checks.
                mDownloadedVideos = mDownloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(categoryId);
                if(mDownloadedVideos == null){

                    mDownloadedVideos = new ArrayList<>();
                }

                mDownloadingVideos = new ArrayList<>();
                //加入正在下载的视频
                List<DownloadInfo> downloadList = mDownloadManager.getDb().queryDownloadInfosLoadingByCategoryIdNeLive(categoryId);
                if(downloadList == null){

                    downloadList = new ArrayList<>();
                }

                for(DownloadInfo d : downloadList){

                    mDownloadingVideos.add(d);
                }

                //整理已下载的视频
                mDownloadedInfoMap = new LinkedHashMap<>();
                // Buckets the downloaded items by moduleID; for ids 5, 3, 5 the map becomes {5:
                // [first, third], 3: [second]}, so groups are built in the order 5 then 3.
                for(DownloadInfo d : mDownloadedVideos){
                    if(mDownloadedInfoMap.get(d.moduleID) == null){

                        ArrayList<DownloadInfo> infos = new ArrayList<>();
                        infos.add(d);
                        mDownloadedInfoMap.put(d.moduleID, infos);
                    }else{

                        ArrayList<DownloadInfo> infos = mDownloadedInfoMap.get(d.moduleID);
                        if(infos == null){
                            infos = new ArrayList<>();
                            mDownloadedInfoMap.put(d.moduleID, infos);
                        }
                        infos.add(d);
                    }
                }

                mDownloadGroupList = new ArrayList<>();
                Iterator<Map.Entry<Integer, ArrayList<DownloadInfo>>> iterator = mDownloadedInfoMap.entrySet().iterator();
                while(iterator.hasNext()){

                    DownloadGroup group = new DownloadGroup();
                    Map.Entry<Integer, ArrayList<DownloadInfo>> entry = iterator.next();
                    int moduleID = entry.getKey();
                    ArrayList<DownloadInfo> infos = entry.getValue();

                    group.moduleID = moduleID;

                    // Header fields come from the first item with both subjectName and goodsName
                    // set; if no item has both, they keep DownloadGroup's defaults.
                    for(int i = 0; i < infos.size(); i++){

                        if(infos.get(i).subjectName != null && infos.get(i).goodsName != null){

                            group.title = infos.get(i).subjectName;
                            group.subjectName = infos.get(i).subjectName;
                            group.moduleName = infos.get(i).moduleName;
                            group.integralCourse = infos.get(i).integralCourse;
                            break;
                        }
                    }

                    int videoNum = 0, audioNum = 0;
                    // Only NORMAL and AUDIO items are counted and listed; an item of any other
                    // type still adds to downloadSize below.
                    for(DownloadInfo d : infos){

                        if(d.type == DownloadType.NORMAL){

                            videoNum++;
                            group.downloadedVideoList.add(d);
                        }else if(d.type == DownloadType.AUDIO){

                            audioNum++;
                            group.downloadedAudioList.add(d);
                        }
                    }
                    group.downloadedVideoNum = videoNum;
                    group.downloadedAudioNum = audioNum;

                    // Total bytes of every item in the group, e.g. sizes 100 and 250 give 350.
                    long size = 0;
                    for(int i = 0; i < infos.size(); i++){

                        size += infos.get(i).size;
                    }
                    group.downloadSize = size;

                    mDownloadGroupList.add(group);
                }

                // what 2 tells DataSourceHandler to pass the four collections built above to the
                // load callback.
                Message message = Message.obtain();
                message.what = 2;
                message.obj = loadDownloadVideosCallback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 删除选中的指定类别视频
     * @param deleteCallback
     */
    @Override
    public void delete(final DeleteCallback deleteCallback) {

        new Thread(){

            @Override
            public void run() {

                // moduleIDs of selected groups, gathered before those groups are dropped from the
                // list.
                ArrayList<Integer> mDeleteModuleIDList = new ArrayList<>();
                for(DownloadGroup group : mDownloadGroupList){

                    if(group.isSelected){

                        mDeleteModuleIDList.add(group.moduleID);
                    }
                }

                // Walks from the end so that remove(i) only shifts entries already visited and no
                // selected group is skipped.
                for(int i = mDownloadGroupList.size() - 1; i >= 0; i--){

                    if(mDownloadGroupList.get(i).isSelected){

                        mDeleteModuleIDList.add(mDownloadGroupList.get(i).moduleID);
                        mDownloadGroupList.remove(i);
                    }
                }

                // Every downloaded item whose moduleID belongs to a removed group goes to the
                // download manager in one removeAll call; mDownloadedInfoMap itself is left
                // unchanged here.
                ArrayList<DownloadInfo> deleteList = new ArrayList<>();
                Iterator<Map.Entry<Integer, ArrayList<DownloadInfo>>> iterator = mDownloadedInfoMap.entrySet().iterator();
                while (iterator.hasNext()){

                    Map.Entry<Integer, ArrayList<DownloadInfo>> entry = iterator.next();
                    int moduleID = entry.getKey();
                    if(mDeleteModuleIDList.contains(moduleID)){

                        ArrayList<DownloadInfo> list = entry.getValue();
                        deleteList.addAll(list);
                    }
                }

                DownloadManager mDownloadManager = DownloadService.getDownloadManager(YiJianApplication
                        .getInstance());
                mDownloadManager.removeAll(deleteList);

                // what 1 triggers onDelete on the handler's thread once removeAll has returned.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = deleteCallback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 计算选中视频的总数
     */
    @Override
    public void calcSelectedNum(CalcSelectedNumCallback calcSelectedNumCallback) {

        // Runs on the caller's thread and answers synchronously through the callback.
        int selectedNum = 0;
        for(DownloadGroup group : mDownloadGroupList){

            if(group.isSelected){

                selectedNum++;
            }
        }

        calcSelectedNumCallback.onCalcSelectedNum(selectedNum);
    }

    /**
     * 设置视频选中或者非选中
     */
    @Override
    public void setSelected(boolean isSelected) {

        // Null before the first load completes, in which case nothing changes.
        if(mDownloadGroupList != null){

            for(DownloadGroup group : mDownloadGroupList){
                group.isSelected = isSelected;
            }
        }
    }

    /**
     * 加载磁盘占用比重
     * @param loadStorageUsePercentCallback
     */
    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback loadStorageUsePercentCallback) {

        new Thread(){

            @Override
            public void run() {

                // With downloads not stored internally and no SD card app path, all four values
                // are reported as zero.
                if(!spUtil.getDownloadInner() && TextUtils.isEmpty(sdCardPath)){

                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0;
                    availablePercent = 0;
                }else{

                    // Used space is the sum of the on-demand folder, the live folder and a fixed
                    // GSVod folder on external storage.
                    usedSize = 0;
                    //下载点播文件
                    File externalFile = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    usedSize += FileUtils.getFileSize(externalFile);

                    //下载直播文件
                    externalFile = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(externalFile);

                    String intendFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/GSVod/DownLoad";
                    externalFile = new File(intendFilePath);
                    usedSize += FileUtils.getFileSize(externalFile);

                    //计算可添加的磁盘大小
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);
                    long totalSize = usedSize + availableSize;
                    usedPercent = usedSize / (float)totalSize;
                    availablePercent = availableSize / (float)totalSize;
                }

                Message message = Message.obtain();
                message.what = 3;
                message.obj = loadStorageUsePercentCallback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Delivers worker-thread results as callbacks: msg.what selects the callback type, msg.obj
     * holds the callback, and the data is read from the outer instance's fields.
     */
    private static class DataSourceHandler extends Handler{

        /**
         * The weak reference keeps the handler from holding the data source alive until a message
         * arrives; once resolved, the instance is kept in dataSource for later messages.
         */
        private WeakReference<CacheVideoManageLocalDataSource> reference;
        private CacheVideoManageLocalDataSource dataSource;

        private DataSourceHandler(CacheVideoManageLocalDataSource dataSource){

            reference = new WeakReference<CacheVideoManageLocalDataSource>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {

            if(dataSource == null){

                dataSource = reference.get();
            }

            // If the instance has already been collected, the message is dropped and no callback
            // runs.
            if(dataSource != null){

                switch (msg.what){

                    case 1:

                        ((DeleteCallback)msg.obj).onDelete();
                        break;
                    case 2:

                        ((LoadDownloadVideosCallback)msg.obj).onLoadDownloadVideos(dataSource.mDownloadedVideos,
                                dataSource.mDownloadingVideos,
                                dataSource.mDownloadedInfoMap,
                                dataSource.mDownloadGroupList);
                        break;
                    case 3:

                        ((LoadStorageUsePercentCallback)msg.obj).onLoadStorageUsePercent(dataSource.usedPercent,
                                dataSource.availablePercent, dataSource.usedSize, dataSource.availableSize);
                        break;
                }
            }
        }
    }
}
