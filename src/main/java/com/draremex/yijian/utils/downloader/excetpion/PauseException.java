package com.draremex.yijian.utils.downloader.excetpion;

/**
 * Thrown inside a DownloadThread when its entry was marked PAUSE.
 */
public class PauseException extends Exception {
    public PauseException() {
        super("download paused");
    }
}
