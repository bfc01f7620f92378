/*
 * Shows one unfinished download in a list row. setDownloadData stores the DownloadInfo and refresh
 * draws from it: title, percent, bytes done over total, and a coloured state text. refresh also
 * reports progress of a running download to the listener and tells it when the download is done.
 * setData and setSelectData drive the select-mode check box.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DownloadItem;
import com.draremex.android.accountlife.transaction.listener.DeleteSelectionListener;

/**
 * Row of an unfinished download: name, progress, size and state, and a check box in select mode.
 */
public class ItemNofinish extends LinearLayout {

    public CheckBox cbSelect;
    private TextView tvDownloadTitle;
    private TextView tvPercent;
    private TextView tvDownloadStatus;
    private TextView fileTotalSize;
    private ProgressBar progressBar;

    /**
     * The download this row shows; refresh reads it, and a null value blanks the row.
     */
    private DownloadInfo downloadInfo;

    public ItemNofinish(Context context) {
        super(context);
        init(context);
    }

    public ItemNofinish(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_download_nofinish, this, true);
        cbSelect = (CheckBox) findViewById(R.id.cb_select);
        tvDownloadTitle = (TextView) findViewById(R.id.tv_download_title);
        tvPercent = (TextView) findViewById(R.id.percent);
        tvDownloadStatus = (TextView) findViewById(R.id.tv_download_status);
        fileTotalSize = (TextView) findViewById(R.id.file_total_size);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Progress is shown in whole percent, so the bar runs from 0 to 100.
        progressBar.setMax(100);
    }

    public void setDownloadData(DownloadInfo downloadInfo, DeleteSelectionListener listener) {
        // Only stores the download; nothing on screen changes until refresh is called.
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Shows the download's current state. A download that has just finished leaves this list, so
     * the listener is asked to read the list again (after the current layout pass).
     */
    public void refresh(final DeleteSelectionListener listener) {
        // A row with no download is blanked, so a reused row shows nothing from its last download.
        if (downloadInfo == null) {
            tvDownloadTitle.setText("");
            tvPercent.setText("");
            fileTotalSize.setText("");
            tvDownloadStatus.setText("");
            progressBar.setProgress(0);
            return;
        }
        tvDownloadTitle.setText(downloadInfo.getName());
        long size = downloadInfo.getSize();
        long progress = downloadInfo.getProgress();
        // Integer percent of bytes done, rounded down; an unknown size of zero or less shows 0.
        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int percent = size > 0 ? (int) (progress * 100 / size) : 0;
        progressBar.setProgress(percent);
        tvPercent.setText(percent + "%");
        fileTotalSize.setText(StringUtils.formatFileSize(progress) + "/" + StringUtils.formatFileSize(size));
        DownloadStatus status = downloadInfo.getStatus();
        // The grey is set first on every refresh, so a reused row never keeps the green or red of
        // an earlier state.
        tvDownloadStatus.setTextColor(Color.parseColor("#333333"));
        if (status == DownloadStatus.WAITING) {
            tvDownloadStatus.setText("等待下载");
        } else if (status == DownloadStatus.START || status == DownloadStatus.LOADING) {
            tvDownloadStatus.setText("正在下载");
            tvDownloadStatus.setTextColor(Color.parseColor("#02ab71"));
        } else if (status == DownloadStatus.PAUSE) {
            tvDownloadStatus.setText("已暂停");
        } else if (status == DownloadStatus.ERROR) {
            tvDownloadStatus.setText("下载失败");
            tvDownloadStatus.setTextColor(Color.RED);
        } else if (status == DownloadStatus.DONE) {
            tvDownloadStatus.setText("下载完成");
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeleteSelectionChanged();
                    }
                });
            }
        }
        // Only LOADING reports progress; START does not, and the report goes out at once, unlike
        // the posted DONE call.
        if (listener != null && status == DownloadStatus.LOADING) {
            listener.onDownloadChanged(downloadInfo.getId(), progress);
        }
    }

    /** Shows the check box only in select mode. */
    public void setData(boolean selectMode) {
        cbSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    /**
     * With no DownloadInfo the box is left unchecked.
     */
    public void setSelectData(DownloadItem item) {
        DownloadInfo info = item.getDownloadInfo();
        cbSelect.setChecked(info != null && info.isSelected());
    }

    /**
     * Shows the waiting text alone; the percent, bar and sizes keep their last values.
     */
    public void showwaite() {
        tvDownloadStatus.setText("等待下载");
        tvDownloadStatus.setTextColor(Color.parseColor("#333333"));
    }
}
