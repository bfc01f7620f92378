/*
 * Keeps one DownloadInfo per id in memory and mirrors every status change into the download_info
 * rows through DBController. start() saves WAITING, records a DownloadTask and queues it on a
 * two-thread pool. While any task is recorded, the DownloadService is kept started. Worker threads
 * change status only through the synchronized update(), which refuses once pause() or removeAll()
 * has set the task's cancelled flag. A task leaves the map when it is paused, removed, finished or
 * failed. refresh() posts callback calls to the main looper.
 */
package cn.woblog.android.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.woblog.android.downloader.callback.AbstractDownloadCallback;
import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;
import cn.woblog.android.downloader.service.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads videos over HTTP into their path, two at a time, and keeps status and progress in the
 * database. A paused download goes on from the bytes already on disk (Range request). Callbacks run
 * on the main thread.
 */
public class DownloadManager {

    /**
     * Milliseconds between saves of progress and UI refreshes while bytes are read.
     */
    private static final int REFRESH_INTERVAL = 500;

    private final Context context;
    private final DBController dbController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most two tasks transfer at once. Later ones sit in the executor queue with status
     * WAITING.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * The held objects are the ones tasks mutate. Callers may pass other copies with the same id,
     * which held() maps back to these.
     */
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<Integer, DownloadInfo>();
    /**
     * An entry exists from start() until pause, removal, DONE or ERROR. Its presence is what stops
     * resume() from queuing a second task for the same id.
     */
    private final Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        dbController = DBController.getInstance(context);
        // Stored rows are loaded at construction, so a download from an earlier run can be resumed
        // by id.
        queryDownloadData();
    }

    /** True when this manager works for the application of the context. */
    public boolean isFor(Context context) {
        // Compares application contexts by identity, so two contexts of the same application give
        // true.
        return this.context == context.getApplicationContext();
    }

    /**
     * Loads the stored downloads this manager does not hold yet. One left unfinished by an earlier
     * run comes back paused.
     */
    public synchronized void queryDownloadData() {
        // A row still WAITING, START or LOADING has no task behind it after a restart, so it is
        // saved as PAUSE. Ids already held are skipped, so objects in use are not replaced.
        for (DownloadInfo info : dbController.queryAllDownload()) {
            if (!downloads.containsKey(info.getId())) {
                if (isActive(info)) {
                    info.setStatus(DownloadStatus.PAUSE);
                    dbController.newOrUpdate(info);
                }
                downloads.put(info.getId(), info);
            }
        }
    }

    /** The download with this id as the manager holds it, or null. */
    public synchronized DownloadInfo getDownload(int id, DownloadManager manager) {
        return downloads.get(id);
    }

    /** Adds a new download and starts it; a download already held is resumed instead. */
    public synchronized void addNot(DownloadInfo info) {
        // For an id already held, a non-null callback on the new object replaces the held one,
        // unlike held(), which only fills a missing callback.
        DownloadInfo held = downloads.get(info.getId());
        if (held != null) {
            if (info.getCallback() != null) {
                held.setCallback(info.getCallback());
            }
            resume(held);
            return;
        }
        downloads.put(info.getId(), info);
        start(info);
    }

    public synchronized void pause(DownloadInfo info) {
        // Works on the held instance, so the task sees the change and the caller's copy is left
        // alone.
        info = held(info);
        DownloadTask task = tasks.remove(info.getId());
        if (task != null) {
            // The flag ends the read loop before its next read. It also makes every later update()
            // by the task return false, so the task cannot overwrite the PAUSE saved here.
            task.cancelled = true;
        }
        // A finished download keeps DONE.
        if (info.getStatus() != DownloadStatus.DONE) {
            info.setStatus(DownloadStatus.PAUSE);
            dbController.newOrUpdate(info);
        }
        refresh(info);
        stopServiceWhenIdle();
    }

    /** Starts a paused or failed download again. */
    public synchronized void resume(DownloadInfo info) {
        info = held(info);
        // Downloads that are DONE, or that already have a waiting or running task, are left as
        // they are. Calling resume twice therefore queues only one task.
        if (info.getStatus() != DownloadStatus.DONE && !tasks.containsKey(info.getId())) {
            start(info);
        }
    }

    public synchronized void startAll(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            resume(info);
        }
    }

    public synchronized void pauseAll1(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            // Only WAITING, START and LOADING downloads are paused, so paused, failed and finished
            // rows are not rewritten.
            if (isActive(held(info))) {
                pause(info);
            }
        }
    }

    /** Stops the downloads, deletes their files and rows, and tells their callbacks. */
    public synchronized void removeAll(ArrayList<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            DownloadInfo held = held(info);
            DownloadTask task = tasks.remove(held.getId());
            if (task != null) {
                task.cancelled = true;
            }
            downloads.remove(held.getId());
            // Both the held object and the caller's copy are marked DELETE, so a list holding the
            // caller's copy sees the change too.
            held.setStatus(DownloadStatus.DELETE);
            info.setStatus(DownloadStatus.DELETE);
            dbController.delete(held);
            if (held.getPath() != null) {
                // Deletes the partial or complete file. A download without a path has no file to
                // delete.
                new File(held.getPath()).delete();
            }
            final AbstractDownloadCallback callback = held.getCallback();
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRemoved();
                    }
                });
            }
        }
        stopServiceWhenIdle();
    }

    /**
     * Returns the held instance, or the argument itself when the id is not held. A callback on the
     * argument is copied only when the held instance has none.
     */
    private DownloadInfo held(DownloadInfo info) {
        DownloadInfo held = downloads.get(info.getId());
        if (held == null) {
            return info;
        }
        if (held != info && info.getCallback() != null && held.getCallback() == null) {
            held.setCallback(info.getCallback());
        }
        return held;
    }

    private static boolean isActive(DownloadInfo info) {
        DownloadStatus s = info.getStatus();
        return s == DownloadStatus.WAITING || s == DownloadStatus.START || s == DownloadStatus.LOADING;
    }

    private void start(DownloadInfo info) {
        // WAITING is saved before the task is queued. If the process dies first, queryDownloadData
        // later turns the row into PAUSE.
        info.setStatus(DownloadStatus.WAITING);
        dbController.newOrUpdate(info);
        DownloadTask task = new DownloadTask(info);
        tasks.put(info.getId(), task);
        // The service is started on each start; stopServiceWhenIdle stops it once the task map is
        // empty.
        context.startService(new Intent(context, DownloadService.class));
        executor.execute(task);
        refresh(info);
    }

    private void stopServiceWhenIdle() {
        if (tasks.isEmpty()) {
            context.stopService(new Intent(context, DownloadService.class));
        }
    }

    /** Sets the status unless the task was stopped meanwhile; false when it was. */
    private synchronized boolean update(DownloadTask task, DownloadStatus status) {
        if (task.cancelled) {
            return false;
        }
        task.info.setStatus(status);
        dbController.newOrUpdate(task.info);
        // DONE and ERROR end the task, so it is dropped and the service may stop.
        if (status == DownloadStatus.DONE || status == DownloadStatus.ERROR) {
            tasks.remove(task.info.getId());
            stopServiceWhenIdle();
        }
        return true;
    }

    private void refresh(final DownloadInfo info) {
        // done is read when refresh is called, not when the runnable runs. onSuccess therefore
        // fires only for refreshes made while the status was DONE.
        final boolean done = info.getStatus() == DownloadStatus.DONE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AbstractDownloadCallback callback = info.getCallback();
                if (callback != null) {
                    callback.onRefreshUI();
                    if (done) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    private class DownloadTask implements Runnable {

        final DownloadInfo info;
        /**
         * Written by caller threads under the manager's lock and read by the worker in its loop
         * without it, so volatile makes the change visible.
         */
        volatile boolean cancelled;

        DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // A task cancelled while it waited in the queue returns here without opening a
            // connection.
            if (!update(this, DownloadStatus.START)) {
                return;
            }
            refresh(info);
            HttpURLConnection conn = null;
            InputStream in = null;
            RandomAccessFile out = null;
            try {
                File file = new File(info.getPath());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // Bytes already on disk decide where to continue. For example, 4096 bytes give the
                // header "Range: bytes=4096-".
                long start = file.length();
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                // A 416 answer to a Range request means nothing lies beyond the file, so the file
                // is taken as complete. Size and progress become its length and the status goes to
                // DONE.
                if (code == 416 && start > 0) {
                    info.setSize(start);
                    info.setProgress(start);
                } else {
                    // A 200 means the server ignored the Range and sends the whole body, so
                    // writing restarts at 0. Only 206 keeps the offset; any other code raises
                    // IOException and ends in ERROR.
                    if (code == HttpURLConnection.HTTP_OK) {
                        start = 0;
                    } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                        throw new IOException("HTTP " + code + " for " + info.getUrl());
                    }
                    String length = conn.getHeaderField("Content-Length");
                    if (length != null) {
                        // Content-Length counts only the bytes still to come. With 4096 on disk
                        // and a length of 1000, the size becomes 5096.
                        info.setSize(start + Long.parseLong(length));
                    }
                    info.setProgress(start);
                    if (!update(this, DownloadStatus.LOADING)) {
                        return;
                    }
                    in = conn.getInputStream();
                    out = new RandomAccessFile(file, "rw");
                    // Cuts the file to the offset, so a 200 answer overwrites from an empty file.
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    // last starts at 0, so the first chunk read always saves and refreshes.
                    long last = 0;
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        info.setProgress(info.getProgress() + n);
                        // Progress is counted in memory on every chunk, but saved and shown at
                        // most once per REFRESH_INTERVAL.
                        if (System.currentTimeMillis() - last > REFRESH_INTERVAL) {
                            last = System.currentTimeMillis();
                            if (!update(this, DownloadStatus.LOADING)) {
                                return;
                            }
                            refresh(info);
                        }
                    }
                    // Without a Content-Length the size stays as it was. If it is still not
                    // positive, the bytes read become the size.
                    if (!cancelled && info.getSize() <= 0) {
                        info.setSize(info.getProgress());
                    }
                }
                // After a cancellation, whether the loop ended early or not, update returns false
                // and the download is not marked DONE.
                if (update(this, DownloadStatus.DONE)) {
                    refresh(info);
                }
            } catch (IOException e) {
                // Connection, HTTP status and file errors end in ERROR unless the task was
                // cancelled meanwhile.
                if (update(this, DownloadStatus.ERROR)) {
                    refresh(info);
                }
            } finally {
                // The stream, the file and the connection are closed on every path, including the
                // early returns.
                close(in);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void close(InputStream in) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
