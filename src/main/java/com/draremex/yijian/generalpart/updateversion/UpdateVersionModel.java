/*
 * Downloads the file at a URL on a pool thread into the external storage root, naming it after the
 * URL's last path segment. Each buffer read posts a DownloadApkBean with the total and cumulative
 * byte counts to EventBus, which drives the activity's progress dialog. The callback gets
 * onFailure when storage is unmounted or anything throws, and onSuccess with the written file
 * otherwise. onComplete always follows, and every callback runs on the worker thread.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.os.Environment;
import android.util.Log;

import com.draremex.yijian.generalpart.bean.DownloadApkBean;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于版本更新的Model的实现类
 *
 */
public class UpdateVersionModel implements IUpdateVersionContract.Model {

    @Override
    public void downloadApk(final String path, final Callback<File> callback) {
        Model.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // For "a/b/app.apk" the last slash is at 3, so the name is "app.apk". A path with
                // no slash gives -1, and the whole string becomes the name.
                int lastIndex = path.lastIndexOf("/");
                String fiename = path.substring(lastIndex+1);
                Log.i("uploading", "-----fiename=" + fiename);
                InputStream is = null;
                HttpURLConnection conn = null;
                BufferedInputStream bis = null;
                FileOutputStream fos = null;
                // When storage is not mounted no connection is opened, but onComplete still runs
                // below.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    callback.onFailure("请检查存储卡是否可用");
                } else {
                    try {
                        URL url = new URL(path);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(10000);
                        conn.connect();
                        // This is -1 when the server sends no length, which the activity turns
                        // into a progress max of 0.
                        int totalSize = conn.getContentLength();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        // An existing file with the same name in the storage root is overwritten.
                        File loc = new File(Environment.getExternalStorageDirectory(), fiename);
                        fos = new FileOutputStream(loc);
                        int len = 0;
                        byte[] buffer = new byte[1024]; // 缓冲数组
                        int downloadSize = 0;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            downloadSize += len;
                            // One event is posted per read of up to 1024 bytes. A 5 MB file
                            // therefore posts at least about 5120 events, each a new object.
                            DownloadApkBean apkBean = new DownloadApkBean(totalSize, downloadSize);
                            EventBus.getDefault().post(apkBean);
                        }
                        // The streams are closed before onSuccess so the file is complete on disk
                        // before it is installed. The quiet closes in finally then repeat on
                        // already-closed streams.
                        fos.close();
                        bis.close();
                        is.close();
                        callback.onSuccess(loc);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure("下载失败,请检查网络设置");
                    } finally {
                        FileUtils.closeQuietly(fos);
                        FileUtils.closeQuietly(bis);
                        FileUtils.closeQuietly(is);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
                // This runs after the success path and after both failure paths, once per call.
                callback.onComplete();
            }
        });
    }

}
