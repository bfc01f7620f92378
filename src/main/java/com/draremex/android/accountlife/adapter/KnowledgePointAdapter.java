package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.callback.AbstractDownloadCallback;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.utils.NetworkUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.task.KnowQueueTask;
import com.draremex.android.accountlife.task.QueueTaskAbstract;
import com.draremex.android.accountlife.transaction.listener.DownloadProgressListener;
import com.draremex.android.accountlife.ui.video.activity.KnowPointActivity;
import com.draremex.android.accountlife.utils.FileUtils;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.SPUtils;
import com.draremex.android.accountlife.view.ItemVideoChild;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * Knowledge points of one chapter, each row bound to its video download if there is one. In
 * download mode the rows show check boxes; the selected points' count and size go to the
 * DownloadProgressListener and addToDownload queues their videos. Practice counts and viewing
 * state are filled in the background by a KnowQueueTask that reports back through onNotify.
 */
public class KnowledgePointAdapter extends BaseListAdapter<KnowledgePoint>
        implements QueueTaskAbstract.OnNotifyKnowPointListener {

    private final RecordDBController db;
    private final DownloadManager downloadManager;
    private final SPUtils spUtils;
    private final KnowQueueTask knowQueueTask;
    private DownloadProgressListener downloadProgressListener;
    private boolean downloadMode;
    private int chapterId;
    private String title;

    public KnowledgePointAdapter(Context context, RecordDBController db) {
        super(context);
        this.db = db;
        downloadManager = DownloadService.getDownloadManager(context);
        spUtils = SPUtils.getInstance(context);
        knowQueueTask = new KnowQueueTask(db);
        knowQueueTask.setUser(User.getCurrentUser());
        knowQueueTask.setExecuteKnow(false);
        knowQueueTask.setOnNotifyKnowPointListener(this);
    }

    public void setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    /** The chapter the points belong to; their downloads are grouped under it. */
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /** The chapter title, shown as the group name of the downloads. */
    public void setTitle(String title) {
        this.title = title;
    }

    public KnowledgePoint getKnowledgePoint(int position) {
        return itemAt(position);
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideoChild child;
        if (convertView == null) {
            child = new ItemVideoChild(context);
        } else {
            child = (ItemVideoChild) convertView;
        }
        // addDownload finds the row by this tag to attach a new download to it.
        child.setTag(position);
        final KnowledgePoint data = itemAt(position);
        child.initStatus();

        final DownloadInfo download = data.getId() == null ? null
                : downloadManager.getDownload(data.getId(), downloadManager);
        if (download != null) {
            child.setDownloadData(download);
            download.setCallback(new DownloadCallback(new SoftReference<ItemVideoChild>(child)));
            data.setDownloadInfo(download);
        } else {
            child.setDownloadData(null);
        }

        View.OnClickListener controllerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (download != null) {
                    toggleDownload(download);
                }
            }
        };
        child.getIv_download_controller().setOnClickListener(controllerListener);
        child.getTv_download_status1().setOnClickListener(controllerListener);
        child.getTv_download_status2().setOnClickListener(controllerListener);
        child.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSelected(!data.isSelected());
                refreshSelectedInfo();
            }
        });
        child.setData(data, position == getCount() - 1, position);

        // Practice counts and viewing state are looked up once per point.
        if (!data.isQuery()) {
            knowQueueTask.addTask(data);
        }
        return child;
    }

    /**
     * A running download pauses. A paused or failed one resumes only with a network, and on mobile
     * data only when the 2G/3G/4G video setting allows it.
     */
    private void toggleDownload(DownloadInfo download) {
        switch (download.getStatus()) {
            case LOADING:
            case START:
            case WAITING:
                downloadManager.pause(download);
                break;
            case PAUSE:
            case ERROR:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(context, R.string.user_center_no_network, Toast.LENGTH_SHORT);
                } else if (!NetworkUtils.isInWifi(context) && !spUtils.is234gVideo()) {
                    ToastUtils.show(context, R.string.video_234g_off_disable, Toast.LENGTH_SHORT);
                } else {
                    downloadManager.resume(download);
                }
                break;
            default:
                break;
        }
    }

    /** Counts the selected points and their video sizes and tells the listener. */
    public void refreshSelectedInfo() {
        int count = 0;
        long size = 0;
        for (KnowledgePoint point : list) {
            if (point.isSelected()) {
                count++;
                if (point.getDownloadInfo() != null) {
                    size += point.getDownloadInfo().getSize();
                } else if (point.getVideoId() != null) {
                    size += point.getVideoId().getSize();
                }
            }
        }
        if (downloadProgressListener != null) {
            downloadProgressListener.onDownloadProgress(count, size);
        }
        notifyDataSetChanged();
    }

    /** Rows show check boxes. */
    public void showDownloadMode() {
        downloadMode = true;
        for (KnowledgePoint point : list) {
            point.setEditModel(true);
        }
        notifyDataSetChanged();
    }

    /** Rows hide their check boxes and every selection is cleared. */
    public void hideDownloadMode() {
        downloadMode = false;
        for (KnowledgePoint point : list) {
            point.setEditModel(false);
            point.setSelected(false);
        }
        refreshSelectedInfo();
    }

    /**
     * Queues the videos of the selected points. Off Wi-Fi with mobile video downloads switched off
     * it stops at the first one. Unless the screen was opened from the download entrance, download
     * mode ends afterwards.
     */
    public void addToDownload(boolean fromEntrance) {
        for (KnowledgePoint point : list) {
            if (point.isSelected() && point.getVideoId() != null && point.getDownloadInfo() == null) {
                if (!NetworkUtils.isInWifi(context) && !spUtils.is234gVideo()) {
                    ToastUtils.show(context, R.string.video_234g_off_disable, Toast.LENGTH_SHORT);
                    return;
                }
                if (!add(point)) {
                    return;
                }
            }
        }
        for (KnowledgePoint point : list) {
            point.setSelected(false);
        }
        refreshSelectedInfo();
        if (!fromEntrance && context instanceof KnowPointActivity) {
            ((KnowPointActivity) context).onRightButtonClick();
        }
    }

    private boolean add(KnowledgePoint point) {
        if (!FileUtils.isFreeSpaceInsufficient()) {
            ToastUtils.show(context, R.string.storage_not_enough, Toast.LENGTH_SHORT);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.user_center_no_network, Toast.LENGTH_SHORT);
            return false;
        }
        DownloadInfo downloadInfo = FileUtils.getDownloadInfo(context, point,
                spUtils.getUID(), chapterId, title);
        point.setDownloadInfo(downloadInfo);
        if (context instanceof KnowPointActivity) {
            ListView listView = ((KnowPointActivity) context).getListView();
            View row = listView.findViewWithTag(list.indexOf(point));
            if (row instanceof ItemVideoChild) {
                ItemVideoChild child = (ItemVideoChild) row;
                child.setDownloadData(downloadInfo);
                downloadInfo.setCallback(new DownloadCallback(new SoftReference<ItemVideoChild>(child)));
            }
        }
        MyLog.d("createDownload {},{}", downloadInfo.getName(), downloadInfo.getPath());
        downloadManager.addNot(downloadInfo);
        return true;
    }

    /** Stops the background lookups; called when the screen goes away. */
    public void release() {
        knowQueueTask.onDestroy();
        downloadProgressListener = null;
        for (KnowledgePoint point : list) {
            if (point.getDownloadInfo() != null) {
                point.getDownloadInfo().setCallback(null);
            }
        }
    }

    @Override
    public void onNotify() {
        notifyDataSetChanged();
    }

    /** Redraws the row a download is shown in, as long as that row still exists. */
    class DownloadCallback extends AbstractDownloadCallback {

        DownloadCallback(Reference<ItemVideoChild> tag) {
            super(tag);
        }

        @Override
        public void onRefreshUI() {
            Object tag = getUserTag();
            if (tag instanceof SoftReference) {
                Object view = ((SoftReference<?>) tag).get();
                if (view instanceof ItemVideoChild) {
                    ((ItemVideoChild) view).refresh();
                }
            }
        }

        @Override
        public void onRemoved() {
            notifyDataSetChanged();
            super.onRemoved();
        }
    }
}
