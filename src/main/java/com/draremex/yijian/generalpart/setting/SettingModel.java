/*
 * Carries out the settings actions that leave the screen. Logout is a single server request whose
 * result returns on the main thread through the callback. Cache clearing runs on the shared thread
 * pool and reports completion only by posting an EventBus event, so callers must subscribe to that
 * event rather than wait on a return.
 */
package com.draremex.yijian.generalpart.setting;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.other.bean.BaseInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingModel implements ISettingContract.Model {

    @Override
    public void logoutToServer(int uid, final Callback<BaseInfo> callback) {
        // The callback gets onComplete on both paths: from onCompleted after a normal end, and
        // straight after onFailure on error, since Rx sends no onCompleted after onError.
        ApiService.createApiService3().logout(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error becomes this fixed network message; the throwable
                        // itself is not passed on.
                        callback.onFailure("退出登录失败,请检查您的网络设置!");
                        callback.onComplete();
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void clearAllCache() {
        final Context context = YiJianApplication.getInstance();
        // Deletion and the Glide disk clear do blocking file work, and Glide requires
        // clearDiskCache off the main thread, so the whole job runs on the pool.
        Model.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Only the contents are removed; the cache folders themselves stay in place for
                // later writes.
                deleteChildren(context.getCacheDir());
                deleteChildren(context.getExternalCacheDir());
                // A failure here is caught so the completion event below is still posted.
                try {
                    Glide.get(context).clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post("CLEAR_CACHE_COMPLETE");
            }
        });
    }

    /**
     * Depth-first: each child's own contents are deleted before the child, so directories are
     * empty when delete is called. A null dir, a plain file or an unreadable directory gives a
     * null listing and ends the recursion. The result of delete is ignored, so files that cannot
     * be removed are silently left.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
