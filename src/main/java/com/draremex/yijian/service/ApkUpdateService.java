/*
 * Downloads an APK into the root of external storage on a background thread and reports size,
 * progress and completion as messages to a Handler, with an optional progress notification.
 * Callers obtain the service through ApkUpdateBinder and must set the Handler before
 * downloadStart. A fresh download first reads the size, preallocates the file and then streams it.
 * A resumed download skips that step and continues from the offset saved when setStopUpdate(true)
 * interrupted the loop. The stop flag, offset and total size are fields shared between the caller
 * and the download thread.
 */
package com.draremex.yijian.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK 更新服务
 */

public class ApkUpdateService extends Service {

    /**
     * Shared by showNotify, updateProgress and cancelNotify, so each call replaces or removes the
     * same notification.
     */
    public static final int NOTIFICATION_ID = 1000;
    //绑定本地service
    private final         ApkUpdateBinder        mBinder               = new ApkUpdateBinder();
    private               NotificationManager    mNotificationManager  = null;
    private               Notification           mNotification         = null;
    private               NotificationCompat.Builder mBuilder;
    //## 主界面sendHandler消息通知进行通知
    private               Handler                mHandler;
    //## 是否断点下载
    private               boolean                mIsBreakPointDownload = false;
    //## 是否已经初始化通知
    private               boolean                mHasInitNotify        = false;
    //## 是否停止升级下载
    private               boolean                mStopUpdate;
    //## 记录断点起始点
    private               int                    mBreakPointStartIndex;
    //## apk安装包大小
    private               int                    mApkTotalSize;

    public ApkUpdateService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent itself is not read.
        return Service.START_STICKY;
    }

    //## 用于主界面设置sendHandler消息用于跟新升级信息
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setStopUpdate(boolean stopUpdate) {
        mStopUpdate = stopUpdate;
    }

    /**
     * Reports true until setStopUpdate(true) is called, including before any download has started.
     */
    public boolean isUpdateLoading() {
        return !mStopUpdate;
    }

    public void setIsBreakPointDownload(boolean isBreakPointDownload) {
        this.mIsBreakPointDownload = isBreakPointDownload;
    }

    public boolean hasInitNotify() {
        return mHasInitNotify;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    //显示通知
    public void showNotify() {
        if (mNotification != null && mNotificationManager != null) {

            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    public void cancelNotify() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    //定义binder 用于在主进程中调用服务中的方法
    public class  ApkUpdateBinder extends Binder {
        /**
         * Returns the running service instance itself, so a bound caller in the same process calls
         * its methods directly.
         */
        public  ApkUpdateService getService() {
            return ApkUpdateService.this;
        }
    }

    //初始化通知
    public void initNotification(Context context) {
        // Must run before updateProgress, which reuses this builder; the first notification starts
        // at 0% of a 100-step bar and is only posted once showNotify is called.
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("应用下载中")
                .setContentText("0%")
                .setProgress(100, 0, false)
                .setTicker("后台下载中")
                .setContentIntent(getDefaultIntent(context, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);
        mNotification = mBuilder.build();
        mHasInitNotify = true;
    }

    public PendingIntent getDefaultIntent(Context context, int flags) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("UPDATE_NOTIFY_CLICK", true);
        // Tapping the notification opens HomeActivity with UPDATE_NOTIFY_CLICK set; with request
        // code 1 and FLAG_CANCEL_CURRENT, a new call replaces the earlier pending intent.
        return PendingIntent.getActivity(this, 1, intent, flags);
    }

    public void updateProgress(int progress, String msg, String title) {
        // The maximum is 100, so progress is a percentage; notifying again under NOTIFICATION_ID
        // replaces the shown notification.
        mBuilder.setProgress(100, progress, false);
        mBuilder.setContentText(msg);
        mBuilder.setContentTitle(title);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public void downloadStart(final UpdateVersionResponse.DataEntity newVersionDataEntity) {
        // Each call starts a new thread, so the caller returns at once and results arrive only
        // through mHandler.
        new Thread(){
            @Override
            public void run() {
                //### 非断点下载时先获取文件大小
                if (!mIsBreakPointDownload) {
                    getApkInfo(newVersionDataEntity.url);
                } else {
                    getFileFromServer(newVersionDataEntity.url);
                }
            }
        }.start();
    }

    //### 获取apk(服务器端)文件大小
    private void getApkInfo(String url) {
        HttpURLConnection conn = null;
        try {
            URL apkUrl = new URL(url);
            conn = (HttpURLConnection) apkUrl.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5 * 1000);
            int responseCode = conn.getResponseCode();
            // The size step continues only on 200 or 206; any other code, or any exception, ends
            // the attempt with no message to the handler.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                //### 创建一个同等大小的文件
                String apkName = url.substring(url.lastIndexOf("/")+1);
                File apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
                //### 获取大小
                mApkTotalSize = conn.getContentLength();
                RandomAccessFile raf = new RandomAccessFile(apkFile, "rwd");
                // The file is preallocated to the full length, and mApkTotalSize also becomes the
                // upper bound of the later Range header.
                raf.setLength(mApkTotalSize);
                raf.close();

                Message msg = Message.obtain();
                msg.what = HomeActivity.DOWNLOAD_TOTAL_SIZE;
                msg.arg1 = mApkTotalSize;
                mHandler.sendMessage(msg);
                //### 开始进行下载
                getFileFromServer(url);
            }


        } catch (Exception e) {
            //### 获取失败时忽略
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    //### 根据url 使用HttpURLConnection 进行下载并且将文件写入到外部存储
    public void getFileFromServer(String path) {
        String apkName = path.substring(path.lastIndexOf("/")+1);
        File file = new File(Environment.getExternalStorageDirectory(), apkName);
        // When external storage is not mounted, nothing is downloaded and no message is sent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            HttpURLConnection conn = null;
            BufferedInputStream bis = null;
            RandomAccessFile raf = null;
            try {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(5 * 1000);
                int  currentBreakPointIndex;
                // A fresh download starts both offsets at 0; a resume continues the write position
                // and counter from the offset saved at the last stop.
                if (!mIsBreakPointDownload) {
                    mBreakPointStartIndex = 0;
                    currentBreakPointIndex = 0;
                } else {
                    currentBreakPointIndex = mBreakPointStartIndex;
                }
                // Example: resuming after 4096 bytes of a 100000-byte file sends
                // bytes=4096-100000, and writing starts at offset 4096.
                conn.setRequestProperty("Range", "bytes=" + mBreakPointStartIndex + "-" + mApkTotalSize);
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // The range was not applied, so the full body is written from the start.
                        mBreakPointStartIndex = 0;
                        currentBreakPointIndex = 0;
                    }

                    InputStream inputStream = conn.getInputStream();
                    bis = new BufferedInputStream(inputStream);
                    raf = new RandomAccessFile(file, "rwd");
                    // Mode "rwd" does not truncate the file, so bytes written before this offset
                    // in an earlier run are kept.
                    raf.seek(mBreakPointStartIndex);
                    byte[] bytes = new byte[1024];
                    int realBytes = 0;
                    while ((realBytes = bis.read(bytes)) != -1) {
                        // The flag is checked after each read and before writing, so the chunk
                        // just read is dropped and the saved offset counts only bytes already
                        // written; the next resume requests from there.
                        if (mStopUpdate) {
                            //### 取消更新操作
                            mBreakPointStartIndex = currentBreakPointIndex;
                            return;
                        }
                        raf.write(bytes, 0, realBytes);
                        currentBreakPointIndex += realBytes;
                        Message msg = Message.obtain();
                        msg.what = HomeActivity.DOWNLOAD_CURRENT_SIZE;
                        // arg1 is the absolute byte offset, not the bytes of this session, so it
                        // compares directly with the total size.
                        msg.arg1 = currentBreakPointIndex;
                        mHandler.sendMessage(msg);
                    }
                    // Completion is reported when the stream ends, with the File as obj; the
                    // streams closed here are closed again quietly in finally.
                    Message msg2 = Message.obtain();
                    msg2.what = HomeActivity.DOWNLOAD_SUCCESS;
                    msg2.obj = file;
                    mHandler.sendMessage(msg2);
                    bis.close();
                    inputStream.close();
                    raf.close();
                }

            } catch (Exception e) {
                // Failures are only printed: the handler gets no message and the saved offset
                // stays as last set.
                e.printStackTrace();
            }finally {
                //### 释放资源
                FileUtils.closeQuietly(bis);
                FileUtils.closeQuietly(raf);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }
}
