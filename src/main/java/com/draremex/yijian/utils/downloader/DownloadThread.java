/*
 * Downloads one DownloadInfo over HTTP into the file at data.path and resumes from data.progress
 * using a Range request. Progress is saved through DownloadDBController and reported to
 * OnDownloadListener. run loops until isStop is set: each pass opens the file and connection,
 * streams the body, and on success marks the download DONE. The shared data.status is how other
 * threads control the worker: pause and stopTask only set it, and checkPause, called between
 * steps, turns it into PauseException or DeleteException. Responses other than 200 or 206 are
 * retried, switching to data.realUrl when it is set.
 */
package com.draremex.yijian.utils.downloader;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.callback.OnDownloadListener;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.excetpion.DeleteException;
import com.draremex.yijian.utils.downloader.excetpion.PauseException;
import com.draremex.yijian.utils.downloader.utils.Logs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadThread extends Thread {

    public static String customerId;

    private static final String TAG = "DownloadThread";
    private OnDownloadListener listener;
    private DownloadInfo data;
    private DownloadDBController db;
    /**
     * Ends the run loop; it is set on completion, on giving up after retries and in every catch
     * block, and a retry leaves it false.
     */
    private boolean isStop;
    /**
     * Byte offset at which the current pass started; data.progress is this plus the bytes read in
     * the pass.
     */
    private long lastProgress;

    /**
     * Starts lastProgress at the saved progress so the first pass resumes where the record left
     * off.
     */
    DownloadThread(DownloadInfo data, OnDownloadListener listener, DownloadDBController db) {
        this.data = data;
        this.db = db;
        this.listener = listener;
        lastProgress = data.progress;
        setPriority(MAX_PRIORITY);
    }

    /**
     * Counts failed responses across all passes and is never reset.
     */
    private int retryCount = 0;
    /**
     * Bytes read at the last progress report, used to compute the speed over the last interval.
     */
    private int lastLen = 0;

    @Override
    public void run() {
        while (!isStop) {
            RandomAccessFile randomFile = null;
            HttpURLConnection urlConnection = null;
            InputStream is = null;
            try {
                checkPause();
                // Re-read each pass, because a retry or a 200 response may have changed progress.
                lastProgress = data.progress;
                File parentDir = new File(data.path).getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                randomFile = new RandomAccessFile(data.path, "rw");
                Logs.d("create download file{}", StringUtils.getDownloadInfoString(data));
                // For example, progress 1000 and size 5000 send "bytes=1000-5000"; an unknown size
                // (0 or -1) sends the open form "bytes=1000-".
                urlConnection = getHttpUrlConnection(true, data.url, lastProgress, data.size);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                Logs.d("response code {},{}", responseCode, StringUtils.getDownloadInfoString(data));
                checkPause();
                if (responseCode == 200 || responseCode == 206) {
                    // Any size under 50 counts as unknown, and it is replaced by the
                    // Content-Length only if that exceeds 60.
                    if (data.size == -1 || data.size == 0 || data.size < 50) {
                        int contentLength = urlConnection.getContentLength();
                        Logs.d("get download file size,{}", contentLength);
                        if (contentLength > 60) {
                            data.size = contentLength;
                            db.newOrUpdate(data);
                        }
                    }

                    checkPause();
                    File file = new File(data.path);

                    if (!file.exists()) {
                        File dir = file.getParentFile();
                        Logs.d("create download dir,", dir.getAbsolutePath());
                        if (dir.exists() || dir.mkdirs()) {
                            file.createNewFile();
                            Logs.d("create download file,", file.getAbsolutePath());
                        }
                    }

                    checkPause();
                    is = urlConnection.getInputStream();

                    checkPause();
                    byte[] buffer = new byte[8192];
                    int tmpLen = 0;
                    int lengthRead = 0;
                    lastLen = 0;

                    long lastTime = System.currentTimeMillis();
                    data.status = DownloadStatus.LOADING;

                    if (responseCode == 200) {
                        // The range was not applied, so the full body is written from the start.
                        lastProgress = 0;
                        data.progress = 0;
                    }
                    // Writing restarts at data.progress, so resumed bytes land after the saved
                    // part; after a 200 response this is offset 0.
                    randomFile.seek(data.progress);
                    Logs.d("seek to:{}", data.progress);
                    while ((tmpLen = is.read(buffer)) != -1) {
                        checkPause();
                        randomFile.write(buffer, 0, tmpLen);

                        lengthRead += tmpLen;
                        data.progress = lastProgress + lengthRead;
                        long currentTime = System.currentTimeMillis();
                        // Reports at most about once per second; diss is whole seconds, so 1500 ms
                        // gives 1, and it is never zero here. For example, 800000 new bytes give
                        // 800000, then 100000 after dividing by 8.
                        if (currentTime - lastTime > 1000) {
                            long diss = (currentTime - lastTime) / 1000;
                            float speed = (lengthRead - lastLen) / (float) diss;
                            data.speed = StringUtils.formatDecimal(speed / 8, 2);
                            db.newOrUpdate(data);
                            listener.onProgress(data);
                            lastTime = currentTime;
                            lastLen = lengthRead;
                        }
                        checkPause();
                    }

                    // Runs on the complete file before the status becomes DONE.
                    processCustom();

                    data.status = DownloadStatus.DONE;
                    // Removes this file's size from the global pending-download total.
                    GlobalVariable.TEMP_DOWNLOAD_SIZE -= data.size;
                    Logs.d("download file done" + StringUtils.getDownloadInfoString(data));
                    db.newOrUpdate(data);
                    listener.onProgress(data);
                    listener.onRemove(data);

                    randomFile.close();
                    is.close();
                    // Ends the loop; after it, the post-loop check calls onNext because the status
                    // is DONE.
                    isStop = true;
                    checkFileExists("download done");
                } else {
                    Logs.d("retry download file {},{}", StringUtils.getDownloadInfoString(data), retryCount);
                    // Counts 0, 1 and 2 retry at once, with no delay; the fourth failing response
                    // gives up.
                    if (retryCount < 3) {
                        Logs.d(TAG, "getResponseCode:" + responseCode);
                        String realUrl = data.realUrl;
                        if (realUrl != null) {
                            data.url = realUrl;
                            db.newOrUpdate(data);
                            Logs.d("retry download file get {},{}", StringUtils.getDownloadInfoString(data), retryCount + "," + realUrl);
                        }
                        // Keeping isStop false makes the while loop open a new connection.
                        isStop = false;
                        retryCount++;
                    } else {
                        // Giving up returns directly, skipping the trailing save and the post-loop
                        // onNext, so both are done here.
                        isStop = true;
                        randomFile.close();
                        // retries used up: end as paused, save, notify and hand over
                        data.status = DownloadStatus.PAUSE;
                        db.newOrUpdate(data);
                        listener.onProgress(data);
                        listener.onNext(data, 500);
                        return;
                    }
                }
            } catch (DeleteException e) {
                data.status = DownloadStatus.DELETE;
                Logs.d("set delete in DeleteException");
                isStop = true;
                setException(e);
            } catch (PauseException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in PauseException");
                isStop = true;
                setException(e);
            } catch (MalformedURLException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (ProtocolException e) {
                data.status = DownloadStatus.PAUSE;
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (IOException e) {
                data.status = DownloadStatus.PAUSE;
                isStop = true;
                Logs.d("set pause in IOException");
                e.printStackTrace();
                setErrorException(e);
            } catch (Exception e) {
                data.status = DownloadStatus.PAUSE;
                isStop = true;
                Logs.d("set pause in Exception");
                e.printStackTrace();
                setErrorException(e);
            } finally {
                if (randomFile != null) {
                    try {
                        randomFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Saves and reports the state after every pass, including retries and passes that
            // ended in an exception.
            db.newOrUpdate(data);
            listener.onProgress(data);
            // No Runnable is passed to Thread, so this adds no work.
            super.run();
        }

        // Only DONE and DELETE reach here without PAUSE, so only those move the queue on to the
        // next task.
        if (!isPause()) {
            listener.onNext(data, 500);
        }
    }

    /**
     * Applies only when the URL ends in ".mp4", in any letter case.
     */
    private void processCustom() {
        if (data.url.toLowerCase().endsWith(".mp4")) {
            VideoUtils.encodeVideo(data.path);
        }
    }

    /**
     * Only logs whether the target file is present; it changes nothing.
     */
    private void checkFileExists(String place) {
        File file = new File(data.path);
        if (file.exists()) {
            Logs.d(file.getAbsolutePath() + " exists in " + place);
        } else {
            Logs.d(file.getAbsolutePath() + " not exists in " + place);
        }
    }

    private boolean isPause() {
        return data.status == DownloadStatus.PAUSE;
    }

    /**
     * Used for network and I/O failures; it records the cause on data so that it stays attached to
     * the record.
     */
    private void setErrorException(Exception e) {
        data.exception = e;
        Logs.d("error exception" + StringUtils.getDownloadInfoString(data) + ","
                + StringUtils.exception2String(e));
        checkFileExists("setErrorException");
    }

    /**
     * Used when a pause or delete request stops the worker.
     */
    private void setException(Exception e) {
        data.exception = e;
        Logs.d("pause exception" + StringUtils.getDownloadInfoString(data) + ","
                + StringUtils.exception2String(e));
        checkFileExists("setException");
    }

    /**
     * Delete is checked first, so a task that is both deleted and paused ends as deleted.
     */
    private void checkPause() throws PauseException, DeleteException {
        if (data.status == DownloadStatus.DELETE) {
            throw new DeleteException();
        }
        if (isPause()) {
            throw new PauseException();
        }
    }

    /**
     * The connection timeout is 10 s and the read timeout is 3,000,000 ms; when isRang is false,
     * no Range header is sent.
     */
    private HttpURLConnection getHttpUrlConnection(boolean isRang, String url, long startIndex, long endIndex) throws
            MalformedURLException, IOException, ProtocolException {
        URL downloadUrl = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(false);

        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(3000000);

        if (isRang) {
            if (endIndex > 0) {
                urlConnection.addRequestProperty("Range", "bytes=" + startIndex + "-" + endIndex);
            } else {
                urlConnection.addRequestProperty("Range", "bytes=" + startIndex + "-");
            }
        }
        return urlConnection;
    }

    private String processVideoURL(String url) {
        if (url.lastIndexOf("_phone.m3u8") != -1) {
            url = url.substring(0, url.lastIndexOf("_phone/")) + ".mp4";
        }
        return url;
    }

    /**
     * A finished download stays DONE; otherwise the worker stops at its next checkPause.
     */
    public void pause() {
        if (data.status != DownloadStatus.DONE) {
            data.status = DownloadStatus.PAUSE;
            Logs.d("set pause in pause");
        }
    }

    /**
     * Sets DELETE in every case; a running worker throws DeleteException at its next checkPause.
     */
    public void stopTask() {
        data.status = DownloadStatus.DELETE;
        Logs.d("set stop");
    }
}
