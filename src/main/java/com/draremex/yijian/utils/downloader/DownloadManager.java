/*
 * Runs a queue of downloads one at a time. add, addNot and resumeInner start a DownloadThread only
 * when downloadTaskDatas holds no thread; otherwise they mark the entry WAITING, save it and post
 * it on EventBus. When a task is paused, deleted or reports onNext, its thread is dropped from the
 * map and the first WAITING entry in downloadEntryDatas is resumed. downloadEntryDatas is an
 * in-memory list reloaded from the database's not-complete records, and each status change is
 * saved to DownloadDBController and posted on EventBus. A connectivity receiver pauses work when
 * no network is up, or when only mobile data is up and the isMonet setting is off.
 * checkIfExecutable allows user actions at most once per 500 ms, and startAll and stopAll let one
 * bulk call skip that limit.
 */
package com.draremex.yijian.utils.downloader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.callback.OnDownloadListener;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.utils.Logs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 缓存管理相关的类:
 * 1)管理下载任务的添加,删除,暂停,下一个下载任务的执行时间的处理
 * 2) 对下载数据的查询进行操作
 */
@SuppressLint("HandlerLeak")
public class DownloadManager implements OnDownloadListener {

    /**
     * 标记正在删除
     */
    public static final String ACTION_DELETE_ALL = "com.draremex.yijian.ACTION_DELETE_ALL";
    public static final String ACTION_DOWNLOAD_DONE = "com.draremex.yijian.ACTION_DOWNLOAD_DONE";
    /**
     * 通知下载进度
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";

    private Context context;
    /**
     * Used only by removeAll, to send ACTION_DELETE_ALL inside the app.
     */
    private final LocalBroadcastManager localBroadcastManager;

    //By deleting all and starting all to control the sequence of DownloadManager execution
    private boolean startAll = false;
    /**
     * When true, startPause does not call onNext, so no WAITING entry is resumed.
     * pause(DownloadInfo) resets it to false after one use.
     */
    private boolean stopAll = false;

    private static final String TAG = "DownloadManager";
    private static final int MSG_UPDATE_PROGRESS = 0;
    private static final int MSG_NEXT_DOWNLOAD_TASK = 1;
    private static final int MSG_NEXT_DOWNLOAD_REMOVE_DATA = 2;
    private static final int MSG_PAUSE_ALL = 3;
    private static final int MSG_AUTO_REMOVE = 4;
    private static final int MSG_SHOW_TOAST = 5;
    /**
     * Carries the DownloadInfo in obj; onNext(data, delay) posts it and handleMessage calls
     * onNext(data) with it.
     */
    private static final int MSG_ON_NEXT = 6;
    private static final int MSG_QUERY_DOWNLOAD_DATA = 7;

    private static final String KEY_SHAREDPREFERENCE_NAME = "configure";
    /**
     * checkIfExecutable uses a strict greater-than, so a second action exactly 500 ms after the
     * last accepted one is rejected.
     */
    private static final int MIN_EXECUTE_INTERVAL = 500;        //间隔时间
    /**
     * Starts at 0, so the first throttled call always passes, since the current time minus 0 is
     * far above 500.
     */
    private long lastExecuteTime;

    private NetworkReceiver receiver;
    private SpUtil spUtil;
    /**
     * 下载数据的数据库对象
     */
    private DownloadDBController db;

    private DownloadInfo currentDownloadData;

    /**
     * Returns the isMonet flag from SpUtil. add, resumeInner and the receiver treat it as
     * permission to download when Wi-Fi is not connected.
     */
    private boolean isEnable3g() {
        return spUtil.isMonet();
    }

    public DownloadDBController getDb() {
        return db;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the manager. Toasts, delayed onNext calls and the delayed requery all run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_DOWNLOAD_DATA:
                    queryDownloadData();
                    break;
                case MSG_SHOW_TOAST:
                    // MSG_SHOW_TOAST always carries the already resolved string in obj.
                    final String text = (String) msg.obj;
                    ToastUtil.show(context, text);
                    break;
                case MSG_ON_NEXT:
                    DownloadInfo data = (DownloadInfo) msg.obj;
                    onNext(data);
                    break;
            }
        }

    };

    /**
     * Clears the list and refills it from the not-complete database records. An entry comes back
     * only if the database returns it, and the objects are new ones from the query. Between clear
     * and refill, readers of the list can see it empty.
     */
    public void queryDownloadData() {
        List<DownloadInfo> datas = db.queryDownloadInfosNotComplete();
        downloadEntryDatas.clear();
        for (DownloadInfo data : datas) {
            downloadEntryDatas.add(data);
        }
    }

    //正在等待下载和下载中,下载completed
    public CopyOnWriteArrayList<DownloadInfo> downloadEntryDatas = new CopyOnWriteArrayList<>();
    /**
     * Maps DownloadInfo.id to its running thread, with insertion order kept. Its size is what
     * decides between starting now and waiting.
     */
    private Map<Integer, DownloadThread> downloadTaskDatas = new LinkedHashMap<Integer, DownloadThread>();    //有序

    /**
     * Resets stored statuses through initAllDownloadInfoStatus before loading the list, so the
     * list reflects the reset. It also registers the connectivity receiver, which onDestroy
     * unregisters.
     */
    public DownloadManager(Context context) {
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        spUtil = SpUtil.getInstance(context);
        db = DownloadDBController.getInstance(context);
        db.initAllDownloadInfoStatus();
        queryDownloadData();
        registerNetworkReceiver(context);
    }

    private void registerNetworkReceiver(Context context) {
        receiver = new NetworkReceiver();
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播接收者
        context.registerReceiver(receiver, mFilter);
    }

    /**
     * Reacts to connectivity broadcasts. Nothing happens unless both the Wi-Fi and the mobile
     * NetworkInfo exist.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                Logs.d(TAG, "onReceive");
                if (conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                    //Wifi
                    NetworkInfo.State state_wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                    //3G或2G
                    NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mobileInfo != null) {
                        NetworkInfo.State state_mobile = mobileInfo.getState();
                        // Wi-Fi is not connected but mobile is. With isMonet on, only a toast is
                        // shown; otherwise every WAITING or LOADING task is paused.
                        if (state_mobile != null && NetworkInfo.State.CONNECTED != state_wifi && NetworkInfo.State.CONNECTED == state_mobile) {
                            //手机网络连接成功
                            boolean enable = isEnable3g();
                            Logs.d(TAG, "onReceive 移动网络:" + enable);
                            if (enable) {
                                Message msg = Message.obtain();
                                msg.what = MSG_SHOW_TOAST;
                                msg.obj = context.getResources().getString(R.string.using_monet);
                                handler.sendMessage(msg);
                            } else {
                                pauseAll();
                            }
                        } else if (state_wifi != null && state_mobile != null && NetworkInfo.State.CONNECTED != state_wifi && NetworkInfo.State.CONNECTED != state_mobile) {
                            //手机没有任何的网络
                            //所有任务停止,重置任务的状态为PAUSE
                            pauseAll();
                            // Reached when neither Wi-Fi nor mobile is connected. A connected
                            // Wi-Fi only logs, and it resumes nothing.
                            Logs.d(TAG, "onReceive:没网");
                        } else if (state_wifi != null && NetworkInfo.State.CONNECTED == state_wifi) {
                            //无线网络连接成功
                            Logs.d(TAG, "onReceive:wifi 网络");
                        }
                    }
                }
            }
        }
    }

    /**
     * Throttled, then returns with no feedback when offline. Off Wi-Fi it shows a toast, and it
     * stops there when isMonet is off. The entry is posted as START before the queue decision.
     */
    public void add(final DownloadInfo data) {
        boolean executable = checkIfExecutable();
        if (!executable) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            return;
        }
        if (!NetworkUtils.isInWifi(context)) {
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_TOAST;
            if (!isEnable3g()) {
                msg.obj = context.getResources().getString(R.string.no_monet_cache);
                handler.sendMessage(msg);
                return;
            }
            msg.obj = context.getResources().getString(R.string.using_monet);
            handler.sendMessage(msg);
        }

        onStartNotify(data);
        // If any thread is registered, the entry is saved as WAITING and waits for onNext. If not,
        // it is appended and started at once, and this method writes nothing to the database.
        if (getDownloadingTaskSize() >= 1) {
            data.status = DownloadStatus.WAITING;
            db.newOrUpdate(data);
            downloadEntryDatas.add(data);
            onWaitNotify(data);
        } else {
            downloadEntryDatas.add(data);
            startDownload(data);
        }
    }

    /**
     * Like add, but with no throttle and no Wi-Fi or isMonet check. On the immediate path it posts
     * LOADING before the thread starts.
     */
    public void addNot(final DownloadInfo data) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            return;
        }
        onStartNotify(data);
        if (getDownloadingTaskSize() >= 1) {
            data.status = DownloadStatus.WAITING;
            db.newOrUpdate(data);
            downloadEntryDatas.add(data);
            onWaitNotify(data);
        } else {
            data.status = DownloadStatus.LOADING;
            EventBus.getDefault().post(data);
            downloadEntryDatas.add(data);
            startDownload(data);
        }
    }

    /**
     * Every list entry with the same id is marked PAUSE and saved before the throttle check, so
     * those entries change even when the throttle then skips startPause.
     */
    public void pause(DownloadInfo data) {
        for (DownloadInfo info : downloadEntryDatas) {
            if (info.id == data.id) {
                info.status = DownloadStatus.PAUSE;
                db.newOrUpdate(info);
            }
        }

        // A pending stopAll lets this pause skip the throttle once and clears the flag.
        if (stopAll) {
            startPause(data);
            stopAll = false;
        } else if (checkIfExecutable()) {
            startPause(data);
        }
    }

    /**
     * With startPause true the throttle is skipped; pauseAll calls it this way.
     */
    public void pause(DownloadInfo data, boolean startPause) {
        //当停止所有的时候,直接暂停,不判断频繁..主要是为了划分开停止所有和开始所有的走同一个逻辑的界限
        if (startPause) {
            startPause(data);
        } else if (checkIfExecutable()) {
            startPause(data);
        }
    }

    /**
     * Saves and posts PAUSE, then stops the thread and removes it from the map. The map size then
     * drops, so onNext can start the next WAITING entry unless stopAll is set.
     */
    private void startPause(DownloadInfo data) {
        data.status = DownloadStatus.PAUSE;
        db.newOrUpdate(data);
        onNotify(data);
        DownloadThread task = getDownloadTask(data.id);
        if (task != null) {
            task.pause();
            removeDownloadTask(data.id);        //移除任务
        }
        if (!stopAll) {
            onNext(data);
        }
    }

    public List<DownloadInfo> getDownloadingInfo() {
        return downloadEntryDatas;
    }

    /**
     * Keeps entries whose url ends in .mp4, in any letter case, with matching goodsId and
     * subjectId. Each url must be non-null, because toLowerCase is called on it.
     */
    public List<DownloadInfo> getDownloadingVideoInfo(int goodsId, int subjectId) {
        int downloadingAllSize = downloadEntryDatas.size();
        List<DownloadInfo> downloadingVideos = new ArrayList<DownloadInfo>();
        for (int i = 0; i < downloadingAllSize; i++) {
            if (downloadEntryDatas.get(i).url.toLowerCase().endsWith(".mp4") && downloadEntryDatas.get(i).goodsId == goodsId && downloadEntryDatas.get(i).subjectId == subjectId) {
                downloadingVideos.add(downloadEntryDatas.get(i));
            }
        }
        return downloadingVideos;
    }

    public List<DownloadInfo> getDownloadInfo() {
        return db.queryDownloadInfosComplete();
    }

    /**
     * Holds both the instance monitor and the class lock. It calls pause on the thread and returns
     * the removed thread, or null if the id had none.
     */
    private synchronized DownloadThread removeDownloadTask(int id) {
        synchronized (DownloadManager.class) {
            DownloadThread task = downloadTaskDatas.get(id);
            if (task != null) {
                task.pause();
            }
            return downloadTaskDatas.remove(id);
        }
    }

    /**
     * Same as removeDownloadTask, but calls stopTask instead of pause.
     */
    private synchronized DownloadThread deleteDownloadTask(int id) {
        synchronized (DownloadManager.class) {
            DownloadThread task = downloadTaskDatas.get(id);
            if (task != null) {
                task.stopTask();
            }
            return downloadTaskDatas.remove(id);
        }
    }

    private void onNotify(DownloadInfo data) {
        EventBus.getDefault().post(data);
    }

    private DownloadThread getDownloadTask(int id) {
        return downloadTaskDatas.get(id);
    }

    /**
     * Example: last accepted at 1000 ms. A call at 1400 gives 400, is rejected and leaves the time
     * at 1000. A call at 1600 gives 600, is accepted and sets the time to 1600.
     */
    private boolean checkIfExecutable() {
        long currentTime = System.currentTimeMillis();
        boolean executable = (currentTime - lastExecuteTime) > MIN_EXECUTE_INTERVAL;
        if (executable) {
            lastExecuteTime = System.currentTimeMillis();
        }
        return executable;
    }

    /**
     * Lets the next resume call skip the throttle once; resume clears it afterwards.
     */
    public void setStartAll(boolean startAll) {
        this.startAll = startAll;
    }

    public void setStopAll(boolean stopAll) {
        this.stopAll = stopAll;
    }

    /**
     * 开始下载数据
     *
     * @param data
     */
    public void resume(DownloadInfo data) {
        //当重新开始所有的时候,直接开始,不判断频繁..主要是为了划分开停止所有和开始所有的走同一个逻辑的界限
        if (startAll) {
            resumeInner(data);
            startAll = false;
        } else if (checkIfExecutable()) {
            resumeInner(data);
        }
    }

    /**
     * Same network and isMonet gate as add, but without the throttle. Any existing thread for this
     * id is removed first, so the size check counts only other tasks.
     */
    private void resumeInner(DownloadInfo data) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            return;
        }
        if (!NetworkUtils.isInWifi(context)) {
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_TOAST;
            if (!isEnable3g()) {
                msg.obj = context.getResources().getString(R.string.no_monet_cache);
                handler.sendMessage(msg);
                return;
            }
            msg.obj = context.getResources().getString(R.string.using_monet);
            handler.sendMessage(msg);
        }
        onStartNotify(data);
        removeDownloadTask(data.id);
        // data may be a different object from the list entry with the same id, so both are updated
        // and saved.
        if (getDownloadingTaskSize() >= 1) {
            data.status = DownloadStatus.WAITING;
            for (DownloadInfo info : downloadEntryDatas) {
                if (info.id == data.id) {
                    info.status = DownloadStatus.WAITING;
                    db.newOrUpdate(info);
                }
            }
            db.newOrUpdate(data);
            onWaitNotify(data);
        } else {
            data.status = DownloadStatus.LOADING;
            for (DownloadInfo info : downloadEntryDatas) {
                if (info.id == data.id) {
                    info.status = DownloadStatus.LOADING;
                    db.newOrUpdate(info);
                }
            }
            db.newOrUpdate(data);
            startDownload(data);
        }
        // Posts the final status. A requery 500 ms later replaces the list objects with fresh
        // database records.
        EventBus.getDefault().post(data);
        //延迟重新查询下载数据
        handler.sendEmptyMessageDelayed(MSG_QUERY_DOWNLOAD_DATA, 500);
    }

    /**
     * 等待下载
     *
     * @param data
     */
    private void onWaitNotify(DownloadInfo data) {
        EventBus.getDefault().post(data);
    }

    /**
     * 准备开始下载
     *
     * @param data
     */
    private void onStartNotify(DownloadInfo data) {
        // Sets START on the object itself; callers then overwrite it with WAITING or LOADING.
        data.status = DownloadStatus.START;
        EventBus.getDefault().post(data);
    }

    /**
     * 开始下载数据
     *
     * @param data
     */
    public void startDownload(DownloadInfo data) {
        // Passes this manager as the listener and shares the database controller. The thread is
        // registered in the map right after start.
        DownloadThread downloadTask = new DownloadThread(data, this, db);
        downloadTask.start();
        downloadTaskDatas.put(data.id, downloadTask);
    }

    public synchronized int getDownloadingTaskSize() {
        int size = 0;
        synchronized (DownloadManager.class) {
            size = downloadTaskDatas.size();
        }
        return size;
    }

    public int getDownloadingEntrySize() {
        return downloadEntryDatas.size();
    }

    /**
     * Returns the first list entry with this id, or null.
     */
    private DownloadInfo getDownloadInfoBy(int id) {
        int size = downloadEntryDatas.size();
        for (int i = 0; i < size; i++) {
            if (downloadEntryDatas.get(i).id == id) {
                return downloadEntryDatas.get(i);
            }
        }
        return null;
    }

    /**
     * Like getDownloadInfoBy(id), but the type must match too.
     */
    private DownloadInfo getDownloadInfoBy(int id, DownloadType type) {
        int size = downloadEntryDatas.size();
        for (int i = 0; i < size; i++) {
            if (downloadEntryDatas.get(i).id == id && downloadEntryDatas.get(i).type == type) {
                return downloadEntryDatas.get(i);
            }
        }
        return null;
    }

    /**
     * Posts the same DownloadInfo object on each progress callback.
     */
    @Override
    public void onProgress(DownloadInfo data) {
        EventBus.getDefault().post(data);
    }

    /**
     * 获取下载信息.如果下载记录还存在,先返回下载的记录
     * 如果下载记录被删除,去从正在下载的队列里去搜寻,这个时候也没有,就返回null
     *
     * @param id
     * @return
     */
    public DownloadInfo getDownload(int id) {
        // Tries the database first and falls back to the in-memory list; returns null if neither
        // has the id.
        DownloadInfo data = db.queryDownloadInfoById(id);
        data = data == null ? getDownloadInfoBy(id) : data;//优先从本地获取
        return data;
    }

    public DownloadInfo getDownload(int id, DownloadType type) {
        DownloadInfo data = db.queryDownloadInfoByIdType(id, type);
        data = data == null ? getDownloadInfoBy(id, type) : data; //优先从本地获取
        return data;
    }

    /**
     * 获取下载完成的信息
     *
     * @param id
     * @return
     */
    public DownloadInfo getDownloadComplete(int id) {
        //如果下载记录还存在,先返回下载的记录
        DownloadInfo data = db.queryDownloadInfoCompleteById(id);
        // The in-memory fallback counts only when its status is DONE; otherwise the result is
        // null.
        if (data != null) {
            return data;
        } else {
            data = getDownloadInfoBy(id);
            data = (data != null && data.status == DownloadStatus.DONE) ? data : null;
        }
        return data;
    }

    /**
     * 删除某个下载的记录
     *
     * @param data
     */
    public void remove(DownloadInfo data) {
        // A null argument is ignored. It drops the entry from the list, deletes the record and
        // deletes the file at path if the file exists.
        if (data == null) return;
        downloadEntryDatas.remove(data);
        removeInner(data);
        db.deleteDownloadInfo(data.id);//数据库移除数据
        File file = new File(data.path);
        if (file.exists()) {    //移除文件
            file.delete();
        }
    }

    /**
     * 删除所有的下载数据
     *
     * @param datas
     */
    public void removeAll(List<DownloadInfo> datas) {
        // Each item's thread is stopped without starting the next one. After the database reload,
        // onNext runs once with the last item, so at most one WAITING entry is resumed. For an
        // empty list, data stays null, onNext returns at once and the broadcast is still sent.
        DownloadInfo data = null;
        for (int i = 0; i < datas.size(); i++) {
            deleteNotNext(datas.get(i));
            if (i == datas.size() - 1) {
                data = datas.get(i);
            }
            downloadEntryDatas.remove(datas.get(i));
            db.deleteDownloadInfo(datas.get(i).id);//数据库移除数据
            File file = new File(datas.get(i).path);
            if (file.exists()) {    //移除文件
                file.delete();
            }
        }
        queryDownloadData();
        onNext(data);
        removeInner(data);

        Intent intent = new Intent(ACTION_DELETE_ALL);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 移除数据
     */
    private void removeInner(DownloadInfo data) {

    }

    /**
     * 删除数据操作
     *
     * @param data
     */
    @SuppressWarnings("unused")
    private void delete(DownloadInfo data) {
        // Like deleteNotNext, and then it also calls onNext so a WAITING entry can start.
        data.status = DownloadStatus.DELETE;
        onNotify(data);
        DownloadThread task = getDownloadTask(data.id);
        Logs.d("pause:{}:{}", data.name, task == null);
        if (task != null) {
            task.stopTask();
            deleteDownloadTask(data.id);        //移除任务
        }
        onNext(data);
    }

    /**
     * Posts DELETE, then stops the thread and removes it from the map, without resuming anything.
     */
    private void deleteNotNext(DownloadInfo data) {
        data.status = DownloadStatus.DELETE;
        onNotify(data);
        DownloadThread task = getDownloadTask(data.id);
        Logs.d("pause:{}:{}", data.name, task == null);
        if (task != null) {
            task.stopTask();
            deleteDownloadTask(data.id);        //移除任务
        }
    }

    /**
     * 下载完成之后,移除事件通知和处理下一个下载任务
     *
     * @param data
     */
    @Override
    public void onNext(DownloadInfo data) {
        // Ignores null. A DONE entry leaves the list. The list is then scanned in order and the
        // first WAITING entry goes through resumeInner; if that finds no network, the entry stays
        // WAITING.
        if (data == null) return;
        removeDownloadTask(data.id);
        if (data.status == DownloadStatus.DONE) {
            removeDownload(data);
            encodeVideo(data);
        }
        for (DownloadInfo info : downloadEntryDatas) {
            if (info.status == DownloadStatus.WAITING) {
                resumeInner(info);
                break;
            }
        }
    }

    @Override
    public void onNext(DownloadInfo data, int delay) {
        Message msg = Message.obtain();
        msg.what = MSG_ON_NEXT;
        msg.obj = data;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * 移除下载的数据
     *
     * @param data
     */
    @Override
    public void onRemove(DownloadInfo data) {
        // Removes by equals and leaves the database and the thread map as they are.
        downloadEntryDatas.remove(data);
    }

    private void encodeVideo(DownloadInfo data) {

    }

    private void removeDownload(DownloadInfo data) {
        downloadEntryDatas.remove(data);
        removeInner(data);
    }

    /**
     * Walks from the end and skips the throttle for each WAITING or LOADING entry. With stopAll
     * false, each pause runs onNext, which may resume a WAITING entry nearer the front before the
     * scan reaches it.
     */
    public void pauseAll() {
        for (int index = downloadEntryDatas.size() - 1; index >= 0; index--) {
            DownloadInfo item = downloadEntryDatas.get(index);
            if (item.status == DownloadStatus.WAITING || item.status == DownloadStatus.LOADING) {
                //不能频繁调用this.pause(DownloadInfo data),如果频繁调用下一个等待下载的任务就不会走到
                pause(item, true);
            }
        }
    }

    /**
     * Stops DownloadService and clears the static fields that hold this manager and the database
     * controller. The receiver is left to onDestroy.
     */
    public void destroy() {
        Intent intent = new Intent(context, DownloadService.class);
        context.stopService(intent);

        DownloadService.DOWNLOAD_MANAGER = null;
        DownloadDBController.instance = null;
    }

    /**
     * Unregisters the receiver once and nulls it, so later calls skip it; any exception is caught
     * and printed.
     */
    public void onDestroy() {
        Logs.d(TAG, "download manager onDestroy");
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
                Logs.d(TAG, "download manager onDestroy unregisterReceiver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
