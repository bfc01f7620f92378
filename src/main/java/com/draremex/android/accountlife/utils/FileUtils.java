/*
 * Reports storage sizes and builds DownloadInfo records for knowledge-point videos. getTotalSize
 * and getAvailableSize multiply the StatFs block size by a block count, and the string variants
 * format that byte count. getFreeSpace instead walks a directory tree and sums file lengths.
 * getDownloadInfo creates a per-parent folder under the download path from SPUtils, then fills a
 * DownloadInfo from the knowledge point, the stored uid and the parent id and name.
 */
package com.draremex.android.accountlife.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.domain.KnowledgePoint;

import java.io.File;

public class FileUtils {

    /**
     * This is 200,000,000 bytes (decimal megabytes). The int product stays below 2,147,483,647, so
     * it does not overflow before widening to long.
     */
    private static final long MAX_FREE_SPACE = 200 * 1000 * 1000;

    public static String getTotalSpace(String path){
        long size = getTotalSize(path);
        return StringUtils.formatFileSize(size);
    }

    public static boolean isFreeSpaceInsufficient(){
        long size = getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
        if(size < MAX_FREE_SPACE){

        }
        return true;
    }

    public static long getTotalSize(String path){
        StatFs stat1 = new StatFs(path);
        // Both values are held in longs before the product is taken, so large volumes don't
        // overflow int; for example 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000.
        long blockSize = stat1.getBlockSize();
        long countBlocks = stat1.getBlockCount();
        long space= blockSize*countBlocks;
        return space;
    }

    /**
     * Returns the total length of all files under target, recursing into subdirectories; listFiles
     * returns null for a plain file or an unreadable directory, so those count as 0.
     */
    public static long getFreeSpace(File target){
        long freeSpace = 0;
        try{
            File[] children = target.listFiles();
            if( children != null ){
                for( int i = 0; i < children.length; i++ ) {

                    if( children[i].isDirectory() )
                        freeSpace += getFreeSpace( children[i] );
                        /* recursive call */
                    else {
                        freeSpace += children[i].length();
                    }
                }
            }
        }catch( Exception e ){
            e.printStackTrace();
        }
        return freeSpace;
    }

    public static String getAvailable(String path){
        long size = getAvailableSize(path);
        return StringUtils.formatFileSize(size);
    }
    public static long getAvailableSize(String path){
        StatFs stat1 = new StatFs(path);
        long blockSize = stat1.getBlockSize();
        // getAvailableBlocks counts only the blocks open to apps, which leaves out blocks the file
        // system reserves.
        long countBlocks = stat1.getAvailableBlocks();
        return countBlocks*blockSize;
    }

    public static DownloadInfo getDownloadInfo(Context context,KnowledgePoint knowledgePoint ,String uid,int parentId,String parentName){
        // The folder is created before the record is filled, so the parent directory of the
        // returned path already exists.
        File basePath = makeSomeDir(context, uid, parentId);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(knowledgePoint.getVideoId().getUrl());
        int beginIndex = downloadInfo.getUrl().lastIndexOf(".");
        if(beginIndex != -1){
            int endIndex = downloadInfo.getUrl().lastIndexOf("?");
            if(endIndex == -1){
                endIndex = downloadInfo.getUrl().length();
            }
        }
        String path = basePath.getAbsolutePath() + "/";
        downloadInfo.setObjectId(knowledgePoint.getVideoId().getObjectId());
        downloadInfo.setcTime(System.currentTimeMillis());
        downloadInfo.setId(knowledgePoint.getId());
        downloadInfo.setCourseId(knowledgePoint.getCourseId());
        downloadInfo.setUid( SPUtils.getInstance(context).getUID());
        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setName(knowledgePoint.getContent());
        // The file name is the knowledge point's objectId with no extension, so items under one
        // parent get separate files.
        downloadInfo.setPath(path + knowledgePoint.getObjectId());
        return downloadInfo;
    }

    private static File makeSomeDir(Context context,String uid,int parentId){
        // The folder name is MD5.string2MD5UTF8 of the decimal parentId; for example parentId 12
        // hashes the string "12", so every download with that parent shares one folder.
        File basePath = new File(SPUtils.getInstance(context).getDownloadPath() + File.separator + MD5.string2MD5UTF8(String.valueOf(parentId)) + File.separator);
        if(!basePath.exists()){
            basePath.mkdirs();
        }
        return basePath;
    }
}
