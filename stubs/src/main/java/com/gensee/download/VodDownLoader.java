// Stand-in for the Gensee VOD SDK (not served by any registry).
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download list for the process and reports prepare, start, position and finish for each queued
 * recording on the main looper; nothing is fetched (an empty file stands at the local path).
 */
public class VodDownLoader {
    public interface OnDownloadListener {
        void onDLPrepare(String downLoadId);

        void onDLStart(String downLoadId);

        void onDLPosition(String downLoadId, int percent);

        void onDLStop(String downLoadId);

        void onDLError(String downLoadId, int errCode);

        void onDLFinish(String downLoadId, String localPath);
    }

    private static final int RET_OK = 0;
    private static final int RET_IN_QUEUE = 1;
    private static final int RET_PARAM_NULL = 5;

    private static VodDownLoader sInstance;
    private static final List<VodDownLoadEntity> ENTRIES = new ArrayList<VodDownLoadEntity>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final File dir;
    private OnDownloadListener listener;
    private boolean autoDownloadNext;

    private VodDownLoader(Context context, String dir) {
        this.dir = dir != null ? new File(dir) : new File(context.getFilesDir(), "gensee_vod");
    }

    public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String dir) {
        if (sInstance == null) {
            sInstance = new VodDownLoader(context, dir);
        }
        sInstance.listener = listener;
        return sInstance;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    public int download(String vodId) {
        if (vodId == null || vodId.length() == 0) {
            return RET_PARAM_NULL;
        }
        synchronized (ENTRIES) {
            for (VodDownLoadEntity e : ENTRIES) {
                if (vodId.equals(e.getDownLoadId())) {
                    return RET_IN_QUEUE;
                }
            }
            VodDownLoadEntity entity = new VodDownLoadEntity(vodId, vodId);
            ENTRIES.add(entity);
            run(entity);
        }
        return RET_OK;
    }

    /** Resumes the queued downloads that have not finished. */
    public void download() {
        synchronized (ENTRIES) {
            for (VodDownLoadEntity e : ENTRIES) {
                if (e.getnStatus() != VodDownLoadStatus.FINISH.getStatus()) {
                    run(e);
                }
            }
        }
    }

    public List<VodDownLoadEntity> getDownloadList() {
        synchronized (ENTRIES) {
            return new ArrayList<VodDownLoadEntity>(ENTRIES);
        }
    }

    public void stop(final String vodId) {
        synchronized (ENTRIES) {
            for (VodDownLoadEntity e : ENTRIES) {
                if (e.getDownLoadId().equals(vodId) && e.getnStatus() != VodDownLoadStatus.FINISH.getStatus()) {
                    e.setnStatus(VodDownLoadStatus.STOP.getStatus());
                    main.post(() -> {
                        if (listener != null) listener.onDLStop(vodId);
                    });
                }
            }
        }
    }

    public void delete(String vodId) {
        synchronized (ENTRIES) {
            for (int i = ENTRIES.size() - 1; i >= 0; i--) {
                if (ENTRIES.get(i).getDownLoadId().equals(vodId)) {
                    ENTRIES.remove(i);
                }
            }
        }
    }

    public void release() {
        listener = null;
        synchronized (VodDownLoader.class) {
            sInstance = null;
        }
    }

    private void run(final VodDownLoadEntity e) {
        final String id = e.getDownLoadId();
        main.post(() -> {
            if (listener != null) listener.onDLPrepare(id);
            e.setnStatus(VodDownLoadStatus.START.getStatus());
            if (listener != null) listener.onDLStart(id);
            // Progress jumps straight to 100 within one main-looper task, so listeners never see
            // intermediate onDLPosition values, unlike the Gensee downloader, which reports
            // progress as data arrives.
            e.setnPercent(100);
            if (listener != null) listener.onDLPosition(id, 100);
            File file = new File(dir, id);
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (java.io.IOException ignored) {
            }
            e.setLocalPath(file.getAbsolutePath());
            e.setnStatus(VodDownLoadStatus.FINISH.getStatus());
            if (listener != null) listener.onDLFinish(id, e.getLocalPath());
        });
    }
}
