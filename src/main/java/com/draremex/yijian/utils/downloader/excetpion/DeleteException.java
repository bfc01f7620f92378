package com.draremex.yijian.utils.downloader.excetpion;

/**
 * Thrown inside a DownloadThread when its entry was marked DELETE.
 */
public class DeleteException extends Exception {
    public DeleteException() {
        super("download deleted");
    }
}
