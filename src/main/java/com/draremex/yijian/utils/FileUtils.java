/*
 * Helpers for the download feature. They read storage sizes through StatFs, walk and delete
 * directory trees, and build DownloadInfo records for video, audio and live downloads in folders
 * resolved by SpUtil. They also copy URLs to local files, mostly on new background threads.
 * saveLectureData ties several of these together: it saves the lecture row through LiteOrm on a
 * new thread, starts the image downloads through doParseImg, rewrites the image URLs in the HTML
 * to bare file names, and writes the result to a .html file in the same folder as the images.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.CourseModuleInfo;
import com.draremex.yijian.other.bean.LectureTable;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.LiveEntity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideosEntity;
import com.litesuits.orm.LiteOrm;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class FileUtils {

    /**
     * Total bytes of the filesystem holding path: block size times block count, both widened to
     * long so the product is computed in 64 bits.
     */
    public static long getTotalSize(String path) {
        StatFs sf = new StatFs(path);
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        return blockSize * blockCount;
    }

    /**
     * Bytes available to the app on the filesystem holding path, from StatFs available blocks
     * times block size, again in long arithmetic.
     */
    public static long getAvailableSize(String path) {
        StatFs sf = new StatFs(path);
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    private static boolean checkAvailablePath(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * A null argument does nothing, and an IOException from close is swallowed, so this can sit in
     * finally blocks without replacing an exception already in flight.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 删除本地文件
     */
    public static void deleteFile(File file) {
        // Deletes depth first, because File.delete fails on a non-empty directory: child
        // directories are emptied by recursion before their parent is removed. The results of
        // delete are not checked, so a failure is not reported to the caller.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // For a child directory, the recursive call has already removed it, so the
                // f.delete() that follows returns false and has no effect.
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteFile(f);
                    }
                    f.delete();
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * 获取文件的大小
     */
    public static long getFileSize(File file) {
        // A missing path gives 0, a file gives its length, and a directory gives the sum over
        // everything below it. For example, a folder holding files of 100 and 250 bytes returns
        // 350; directory entries add nothing themselves.
        long size = 0;
        if (file.exists()) {
            if (!file.isFile()) {
                File[] childFiles = file.listFiles();
                for (File child : childFiles) {
                    size += getFileSize(child);
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Threshold in bytes (2 × 10^8, about 190.7 MiB) below which isFreeSpaceInsufficient reports
     * storage as too full.
     */
    private static final long MAX_FREE_SPACE = 200000000;

    /**
     * 获取视频下载信息
     */
    public static DownloadInfo getDownloadVideoInfo(Context context, VideoListInfo.DataEntity dataEntity, int id, String title, int parentId, String parentName, int goodsId, String goodsName, int subjectId, String subjectName, int year, int categoryId, DownloadType downloadType, boolean integralCourse) {
        //创建视频存储的文件夹
        File file = makeDir(context, "downloadVideo");
        //所有的视频都存储到一个相同的文件夹下
        DownloadInfo info = new DownloadInfo();
        // The URL and the .mp4 path set in this block are the defaults, kept for any type other
        // than AUDIO or NORMAL; those two cases overwrite them in the switch below.
        info.url = VideoUtils.processVideoURL(dataEntity.videoUrl, dataEntity.videoId, info);//hls视频的url需要进行处理
        // All video downloads share one folder and are told apart by videoId in the file name. For
        // example, videoId 42 gives <dir>/DrareMex42.mp4, or DrareMex42.mp3 for audio.
        String fileName = file.getAbsolutePath() + "/";
        info.cTime = System.currentTimeMillis();
        info.id = id;
        info.goodsId = goodsId;
        info.goodsName = goodsName;
        info.subjectId = subjectId;
        info.subjectName = subjectName;
        info.moduleID = dataEntity.moduleId;
        info.moduleName = dataEntity.goodsModuleName;
        info.parentId = parentId;
        info.parentName = parentName;
        info.year = year;
        info.categoryId = categoryId;
        info.name = dataEntity.videoName;
        info.videoDuration = dataEntity.duration;
        info.path = fileName + "DrareMex" + dataEntity.videoId + ".mp4";
        info.isNew = true;
        info.vid = dataEntity.videoId;
        info.watchProgress = dataEntity.progress;
        info.integralCourse = integralCourse;
        info.type = downloadType;
        // The type picks the source and extension: AUDIO takes audioUrl into a .mp3, NORMAL
        // resolves the video URL again into a .mp4, and any other type keeps the values set above.
        switch (downloadType) {
            case AUDIO:
                info.path = fileName + "DrareMex" + dataEntity.videoId + ".mp3";
                info.url = dataEntity.audioUrl;
                break;
            case NORMAL:
                info.path = fileName + "DrareMex" + dataEntity.videoId + ".mp4";
                info.url = VideoUtils.processVideoURL(dataEntity.videoUrl, dataEntity.videoId, info);//hls视频的url需要进行处理
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * 获取直播文件下载信息
     */
    public static DownloadInfo getDownloadLiveInfo(Context context, String title, int parentId, String parentName, int goodsId, String goodsName, int subjectId, String subjectName, int year, int categoryId, String liveId, String name, int vid) {
        // Live downloads go to their own downloadLive folder, and each file is named by liveId
        // alone, with no extension.
        File file = makeDir(context, "downloadLive");
        DownloadInfo info = new DownloadInfo();
        String fileName = file.getAbsolutePath() + "/";
        info.cTime = System.currentTimeMillis();
        // The id is liveId.hashCode(), so the same liveId always yields the same id. A null liveId
        // throws NullPointerException here.
        info.id = liveId.hashCode();
        info.liveId = liveId;
        info.goodsId = goodsId;
        info.goodsName = goodsName;
        info.subjectId = subjectId;
        info.subjectName = subjectName;
        info.parentId = parentId;
        info.parentName = parentName;
        info.year = year;
        info.categoryId = categoryId;
        info.name = name;
        info.type = DownloadType.LIVE;
        info.path = fileName + liveId;
        info.isNew = true;
        info.vid = vid;
        return info;
    }

    /**
     * Resolves path under the download root kept in SpUtil and creates it together with any
     * missing parents. The File is returned whether or not mkdirs succeeded.
     */
    private static File makeDir(Context context, String path) {
        File file = new File(SpUtil.getInstance(context).getDownloadRootPath(path));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取点播视频的下载id（根据视频名称、id和下载类型确定一个值）
     */
    public static int getDownloadId(VideoListInfo.DataEntity dataEntity, DownloadType type) {
        // Sums the hash of the null-safe name, the numeric videoId and the hash of the type name.
        // The same video saved as AUDIO and as NORMAL therefore gets two different ids. Integer
        // overflow wraps, and the result is still deterministic.
        return StringUtils.checkNullStr(dataEntity.videoName).hashCode() + dataEntity.videoId + type.name().hashCode();
    }

    /**
     * 获取下载的文件百分比
     */
    public static long getPercent(DownloadInfo info) {
        // Returns 0 for null info or a size of zero or less, so it never divides by zero. 100L
        // forces long arithmetic: progress 512 of size 2048 gives 51200 / 2048 = 25.
        return info == null || info.size <= 0 ? 0 : info.progress * 100L / info.size;
    }

    public static long getPercent(VideoListInfo.DataEntity dataEntity) {
        // Same integer percentage for a list entry; for example, downloadProgress 300 of
        // downloadSize 1200 gives 30000 / 1200 = 25.
        return dataEntity == null ? 0 : dataEntity.downloadProgress * 100L / dataEntity.downloadSize;
    }

    //目录不存在时创建，并返回目录路径
    public static String getFilePath(String fileDir) {
        // Returns getPath (as given, not made absolute) after creating any missing directories, so
        // callers can append "/" plus a file name.
        File destDir = new File(fileDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return destDir.getPath();
    }

    /**
     * Fire and forget: the copy runs on a new thread, the caller gets no result, and failures are
     * only printed by getFile.
     */
    public static void down_file(final String url, final String file) {//下载单个的文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                getFile(url, file);
            }
        }).start();
    }

    /**
     * Blocks the calling thread until the copy ends. IOExceptions are printed and swallowed, so
     * callers cannot tell success from failure.
     */
    public static void getFile(String urlPath, String fileName) {
        try {
            copyUrlToFile(urlPath, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads urlPath into fileName with a 10 s connect timeout, replacing any existing content.
     * The streams and the connection are closed whether or not the copy succeeds.
     */
    private static void copyUrlToFile(String urlPath, String fileName) throws IOException {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url
                .openConnection();
        //设置超时间为10秒
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod("GET");
        //得到输入流
        conn.connect();
        // If getInputStream throws, for example for an HTTP error status, the method exits before
        // the target file is opened, so no file is created or truncated.
        InputStream inputStream = conn.getInputStream();
        FileOutputStream fos = null;
        try {
            //文件对象
            File file = new File(fileName);
            fos = new FileOutputStream(file);
            int len;
            // Copies in 1 KiB chunks until read returns -1 at end of stream, writing only the len
            // bytes each read delivered.
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fos);
            conn.disconnect();
        }
    }

    /**
     * 解析html，下载内容中的图片到本地
     */
    public static String[] doParseImg(Context context, String dataStr, String imgdir) {
        // getImgs is called once as the null check and again to fetch the array. A null result
        // means no images, and the method returns null.
        if (StringUtils.getImgs(dataStr) != null) {
            final String downloadRoot = SpUtil.getInstance(context).getDownloadRootPath(imgdir);
            final String[] imgs = StringUtils.getImgs(dataStr);
            for (int i = 0; i < imgs.length; i++) {
                final String imgUrl = imgs[i];//图片的地址
                if (imgUrl.startsWith("http")) {
                    // Takes the file name after the last '/', so a URL ending in /a/b/pic.png is
                    // saved as <root>/pic.png. URLs not starting with "http" stay in the returned
                    // array but are not downloaded.
                    final int indexStart = imgUrl.lastIndexOf("/") + 1;
                    final String imgName = imgUrl.substring(indexStart);
                    final String imgPath = getFilePath(downloadRoot) + "/" + imgName;
                    // Images already on disk are skipped, so an image shared by several lectures
                    // is fetched once. Each missing image gets its own thread, and the method
                    // returns before those downloads finish.
                    if (!new File(imgPath).exists()) {//把图片弄到本地
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    copyUrlToFile(imgUrl, imgPath);
                                } catch (IOException e) {
                                    // Removes any partial file, so the exists check above lets a
                                    // later call retry the image.
                                    new File(imgPath).delete();
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
            }
            // Returns every URL found, including those that were not downloaded, so
            // saveLectureData can swap each one for its bare name.
            return imgs;
        }
        return null;
    }

    public static void downloadImg(final String dataStr, final String imgPath) {//下载讲义时，但讲义中只有图片的情况
        // Used when the lecture is only an image: dataStr is itself the image URL. It is fetched
        // to imgPath on a new thread unless already present, and a failed copy deletes the partial
        // file.
        if (dataStr.startsWith("http")) {
            if (!new File(imgPath).exists()) {//把图片弄到本地
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            copyUrlToFile(dataStr, imgPath);
                        } catch (IOException e) {
                            new File(imgPath).delete();
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    public static void saveLectureData(Context context, String lectureData, String htmlname, int videoID, final LiteOrm db) {
        // The HTML is written to <download root for htmlname>/<videoID>.html. doParseImg receives
        // the same htmlname, so the images land beside this file, and bare image names resolve
        // relative to it.
        String pathname = FileUtils.getFilePath(SpUtil.getInstance(context).getDownloadRootPath(htmlname)) + "/" + videoID + ".html";

        final LectureTable lectureTable = new LectureTable();
        lectureTable.videoID = videoID;
        lectureTable.lectureData = lectureData;
        lectureTable.htmlName = pathname;
        // The row keeps the original, unrewritten lectureData, because the rewrite below only
        // reassigns the local variable. The save runs on its own thread and may finish after this
        // method returns.
        new Thread() {
            @Override
            public void run() {
                db.save(lectureTable);
            }
        }.start();
        // The URLs are rewritten right away, so the saved HTML can reference images that are still
        // downloading.
        String[] imgs = doParseImg(context, lectureData, htmlname);
        if (imgs != null) {
            for (String imgUrl : imgs) {
                int nameStart = imgUrl.lastIndexOf("/") + 1;
                String imgName = imgUrl.substring(nameStart);
                // replace swaps every occurrence, so a src ending in /img/p1.png becomes p1.png.
                lectureData = lectureData.replace(imgUrl, imgName);
            }
        }
        try {
            File file = new File(pathname);
            if (!file.exists()) {//存在两次下载的情况
                file.createNewFile();
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            // Any existing content is truncated first, so saving the same videoID twice
            // replaces the old content. Any exception is ignored.
            randomAccessFile.setLength(0);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            randomAccessFile.write(lectureData.getBytes());
            randomAccessFile.close();
        } catch (Exception e) {
        }
    }

    /**
     * 获取所有的存储空间
     *
     * @param path 要检测的路径
     * @return 总共有多少存储空间
     */
    public static String getTotalSpace(String path) {
        return StringUtils.formatFileSize(getTotalSize(path));
    }
    public static boolean isFreeSpaceInsufficient(){
        // Checks the external storage root against MAX_FREE_SPACE: 150,000,000 available bytes
        // returns true, 250,000,000 returns false.
        long freeSpaceSize=getAvailableSize(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        if(freeSpaceSize<MAX_FREE_SPACE){
            return true;
        }
        return false;
    }

    /**
     * 获取下载的文件占了多少存储空间
     */
    public static long getFreeSpace(File f) {
        // Returns the bytes used by all files under f, recursively. If f is a plain file,
        // listFiles returns null and the result is 0. An exception is printed, and the sum
        // gathered so far is returned.
        long size = 0;
        try {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size = size + getFreeSpace(files[i]);// 递归
                    } else {
                        size = size + files[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取剩余空间的大小
     *
     * @return 剩余存储空间
     */
    public static String getAvailable(String path) {
        return StringUtils.formatFileSize(getAvailableSize(path));
    }

    /**
     * Reader and PPT ids use the same formulas as the lookups in getDownloadReaderInfo and
     * getDownloadPPTInfo: the webcastId hash plus the document URL's hash. The same webcast's
     * reader file and slides therefore get different ids.
     */
    private static int getDownloadReaderId(LiveEntity.DataEntity dataEntity) {
        return dataEntity.webcastId.hashCode() + dataEntity.readUrl.hashCode();
    }

    private static int getDownloadPPTId(LiveEntity.DataEntity dataEntity) {
        return dataEntity.webcastId.hashCode() + dataEntity.lectureUrl.hashCode();
    }

    /**
     * Recursively collects .pdf, .doc and .docx files into readerFiles. contains compares File
     * paths, so repeated scans of the same folder add no duplicates. Every entry visited is
     * printed to stdout.
     */
    public static void getPdfFiles(List<File> readerFiles, String rawfilesDir) {
        File[] files = new File(rawfilesDir).listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                getPdfFiles(readerFiles, file.getAbsolutePath());//pdf存放在子文件夹下面时候
                System.out.println("显示" + rawfilesDir + "下所有子目录及其文件" + file.getAbsolutePath());
            } else {
                if (isReaderFile(file.getName()) && !readerFiles.contains(file)) {
                    readerFiles.add(file);
                }
                System.out.println("显示" + rawfilesDir + "下所有子目录" + file.getAbsolutePath());
            }
        }
    }

    private static boolean isReaderFile(String fileName) {
        return isPdf(fileName) || isWord(fileName);
    }

    public static DownloadInfo getDownloadReaderInfo(LiveEntity.DataEntity dataEntity, DownloadManager dm) {
        return dm.getDownload(dataEntity.webcastId.hashCode() + dataEntity.readUrl.hashCode());
    }

    public static DownloadInfo getDownloadPPTInfo(LiveEntity.DataEntity dataEntity, DownloadManager dm) {
        return dm.getDownload(dataEntity.webcastId.hashCode() + dataEntity.lectureUrl.hashCode());
    }

    /**
     * The match is case-sensitive, so a name ending in .PDF is not recognised.
     */
    public static boolean isPdf(String name) {
        return name.endsWith(".pdf");
    }

    public static boolean isWord(String name) {
        return name.endsWith(".doc") || name.endsWith(".docx");
    }

    /**
     * 打开word文档
     *
     * @param imgPath 本地文档路径
     */
    public static void toShareOpen(Context context, String imgPath) {
        // Opens the file with any activity that accepts the .docx MIME type, whatever the file
        // really is. FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
        // Failures such as no matching app are caught and printed.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Flag 必须要加上
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(new File(imgPath));
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取点播视频的下载id（根据视频名称和id确定一个唯一值）
     */
    public static int getDownloadId(CourseModuleInfo.DataEntity dataEntity) {
        // Same formula as the VideoListInfo overload but without the type term. For the same name
        // and videoId, the two ids differ by type.name().hashCode().
        return StringUtils.checkNullStr(dataEntity.videoName).hashCode() + dataEntity.videoId;
    }

    /**
     * 获取点播视频的下载id（根据视频名称和id确定一个唯一值）
     */
    public static int getDownloadId(VideosEntity dataEntity) {
        // Same formula as the CourseModuleInfo overload, so the same name and videoId give the
        // same id from either entity.
        return StringUtils.checkNullStr(dataEntity.videoName).hashCode() + dataEntity.videoId;
    }
}
