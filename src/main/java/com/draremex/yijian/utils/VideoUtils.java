/*
 * Scrambles and restores local MP4 files in place by XOR-ing their first 3000 bytes with a
 * repeating key, and derives download URLs for videos. decodeVideo and encodeVideo read the first
 * 8 bytes to decide whether the file is currently plain, then hand the work to processVideo, whose
 * XOR undoes itself. The processVideoURL overloads map a source URL to an address on the enc-mp4
 * host. getLowDefinitionURL rewrites a phone HLS URL to its low-quality variant.
 */
package com.draremex.yijian.utils;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoUtils {
    /**
     * Key bytes are cycled over the data in processVideo; keyLength caches their count for the
     * wrap-around.
     */
    private static byte[] keyBytes = "tt191425369797893811".getBytes();

    private static int keyLength = keyBytes.length;

    private static final String TAG = "VideoUtils";

    public static boolean decodeVideo(String path) {
        File file = new File(path);
        boolean flag = true;

        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                byte[] buff = new byte[8];
                in.read(buff);
                // A plain MP4 carries the ASCII box type "ftyp" in bytes 4 to 7, so finding it
                // means the file is already decoded; it is left untouched and reported as success.
                if (new String(buff).indexOf("ftyp") != -1) {
                    in.close();
                    return flag;
                } else {
                    in.close();
                }
                processVideo(file);
                // 解密完成
            } else {
                // A missing file reports false, and any I/O exception also returns false after
                // printing its trace.
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return flag;
    }

    public static boolean encodeVideo(String path) {
        File file = new File(path);
        boolean flag = true;

        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                byte[] buff = new byte[8];// 读取加密文件头部用来识别
                in.read(buff);
                // Only a file whose header still shows "ftyp" is scrambled, so a second
                // encodeVideo call leaves an already scrambled file unchanged and returns true.
                if (new String(buff).indexOf("ftyp") == -1) {
                    in.close();
                } else {
                    // 当前文件是未加密文件
                    in.close();
                    processVideo(file);
                    return flag;
                }
                // 加密完成
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return flag;
    }

    private static void processVideo(File file) throws IOException {
        int pos = 0;
        FileInputStream fis = new FileInputStream(file);
        byte[] data = new byte[3000];
        // One read fills at most 3000 bytes; on an empty file read returns -1, which is clamped to
        // 0 so the loop and the write do nothing.
        int len = Math.max(fis.read(data), 0);

        for (int i = 0; i < len; i++) {
            // Resetting pos at each multiple of keyLength cycles the key: with a key of length n,
            // byte n uses key byte 0 again.
            if (i % keyLength == 0) {
                pos = 0;
            }
            data[i] = (byte) (data[i] ^ keyBytes[pos]);
            pos++;
        }

        fis.close();

        // The transformed bytes go back to the same offsets; bytes after the first 3000 are never
        // read or changed.
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.seek(0);
        out.write(data, 0, len);
        out.close();
    }

    /**
     * Returns the enc-mp4 address for url and stores in downloadInfo.realUrl the plain URL to
     * download. It returns null when url cannot be parsed.
     */
    public static String processVideoURL(String url,int chapterId,DownloadInfo downloadInfo) {
        String encodeURL = null;
        try {
            URL tempURL = new URL(url);
            String path = tempURL.getPath();
            String host = tempURL.getHost();
            // 需要判断
            int dirIndex = path.lastIndexOf("/");
            String dirPath = path.substring(0, dirIndex);

            if (path.lastIndexOf("_phone.m3u8") != -1) {
                // path up to the "_phone/" segment
                path = path.substring(0, path.indexOf("_phone/"));
                System.out.println(path);

                // parent directory of that path
                String parentPath = path.substring(0, path.lastIndexOf("/"));
                System.out.println(parentPath);

                String fileName = parentPath.substring(parentPath.lastIndexOf("/") + 1, parentPath.length());
                System.out.println(fileName);

                String newURL = "http://" + host + path + ".mp4";
                System.out.println(newURL);
                downloadInfo.realUrl = newURL;

                encodeURL = encodeURL(parentPath + "/", fileName, chapterId);
            } else {
                downloadInfo.realUrl = url;

                if (url.matches(".*/\\d{4}/.*")) {
                    String dirName = dirPath
                            .substring(dirPath.lastIndexOf("/") + 1, dirPath.length());
                    encodeURL = encodeURL(dirPath + "/", dirName, chapterId);
                } else {
                    // Example: /x/clip.mp4 gives dirIndex 2 and endIndex 7, so the name is clip
                    // and the directory is /x/.
                    int endIndex = path.indexOf(".mp4");
                    dirPath = path.substring(dirIndex + 1, endIndex);
                    encodeURL = encodeURL(path.substring(0, dirIndex) + "/", dirPath,
                            chapterId);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return encodeURL;
    }
    /**
     * Uses the same derivation as the three-argument overload but does not touch any DownloadInfo.
     */
    public static String processVideoURL(String url,int chapterId) {
        String encodeURL = null;
        try {
            URL tempURL = new URL(url);
            String path = tempURL.getPath();
            // 需要判断
            int dirIndex = path.lastIndexOf("/");
            String dirPath = path.substring(0, dirIndex);

            if (path.lastIndexOf("_phone.m3u8") != -1) {
                // path up to the "_phone/" segment
                path = path.substring(0, path.indexOf("_phone/"));

                // parent directory of that path
                String parentPath = path.substring(0, path.lastIndexOf("/"));

                String fileName = parentPath.substring(parentPath.lastIndexOf("/") + 1, parentPath.length());

                encodeURL = encodeURL(parentPath + "/", fileName, chapterId);
            } else {
                if (url.matches(".*/\\d{4}/.*")) {
                    String dirName = dirPath
                            .substring(dirPath.lastIndexOf("/") + 1, dirPath.length());
                    encodeURL = encodeURL(dirPath + "/", dirName, chapterId);
                } else {
                    int endIndex = path.indexOf(".mp4");
                    dirPath = path.substring(dirIndex + 1, endIndex);
                    encodeURL = encodeURL(path.substring(0, dirIndex) + "/", dirPath,
                            chapterId);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return encodeURL;
    }

    /**
     * Keeps the directory but replaces the file name with the MD5 of chapterId, "mp4" and
     * fileName. For example, chapter 7 and name abc hash the string "7mp4abc".
     */
    private static String encodeURL(String dirPath, String fileName, int chapterId) {
        return "http://enc-mp4.cdn.example" + dirPath
                + EncryptUtils.string2MD5UTF8(chapterId + "mp4" + fileName) + ".mp4";
    }

    private static final String ENCODE_VIDEO_URL = "http://enc-mp4.cdn.example";

    private static final String PHONE_LOW_SUFFIX = "_phone_low.m3u8";

    private static final String PHONE_LOW = "_phone_low/";

    public static String getLowDefinitionURL(String url) {
        String tempURL = url.substring(0, url.lastIndexOf("_phone.m3u8")) + PHONE_LOW_SUFFIX;
        int leftIndex = tempURL.lastIndexOf("_phone/");
        String tempURL1 = tempURL.substring(0, leftIndex) + PHONE_LOW;
        String tempURL2 = tempURL.substring(leftIndex + "_phone/".length(),
                tempURL.length());
        return tempURL1 + tempURL2;
    }
}
