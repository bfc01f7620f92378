package cn.woblog.android.downloader.callback;

/**
 * Receives the changes of one download on the main thread. The user tag is usually a reference to
 * the row view that shows the download.
 */
public abstract class AbstractDownloadCallback {

    private final Object userTag;

    public AbstractDownloadCallback() {
        this(null);
    }

    public AbstractDownloadCallback(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    /** Called after every change of status or progress. */
    public void onRefreshUI() {
    }

    public void onSuccess() {
    }

    public void onRemoved() {
    }
}
