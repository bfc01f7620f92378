/*
 * Fills a knowledge-point row of the video list: setData writes the title, the viewing and
 * practice line, the edit-mode check box and the separator line, while setDownloadData and refresh
 * handle the download box on their own. The DownloadInfo is kept in the row, so later download
 * callbacks only call refresh. initStatus blanks a reused row before either part is filled. The
 * getters hand out the controller icon and status texts to callers, but the next refresh
 * overwrites whatever they set.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.KnowledgePoint;

/**
 * Row of a knowledge point: title, practice and viewing state, and the state of its video
 * download with a pause/resume control. refresh() redraws the download state from the
 * DownloadInfo last given, so download callbacks can call it as the transfer goes on.
 */
public class ItemVideoChild extends LinearLayout {

    public CheckBox cb_select;
    private TextView tv_point_name;
    private TextView tv_point_info;
    private View ll_download_box;
    private ImageView iv_download_controller;
    private TextView tv_download_status1;
    private TextView tv_download_status2;
    private View v_point_line;
    /**
     * Null when the point's video has no download; refresh then hides the download box.
     */
    private DownloadInfo downloadInfo;

    public ItemVideoChild(Context context) {
        super(context);
        init(context);
    }

    public ItemVideoChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_video_child, this, true);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        tv_point_name = (TextView) findViewById(R.id.tv_point_name);
        tv_point_info = (TextView) findViewById(R.id.tv_point_info);
        ll_download_box = findViewById(R.id.ll_download_box);
        iv_download_controller = (ImageView) findViewById(R.id.iv_download_controller);
        tv_download_status1 = (TextView) findViewById(R.id.tv_download_status1);
        tv_download_status2 = (TextView) findViewById(R.id.tv_download_status2);
        v_point_line = findViewById(R.id.v_point_line);
    }

    /** Back to the state of a row without download and without selection. */
    public void initStatus() {
        // Dropping the stored download keeps a later refresh from drawing a download of another
        // point into this row.
        downloadInfo = null;
        ll_download_box.setVisibility(View.GONE);
        tv_download_status1.setText("");
        tv_download_status2.setText("");
        cb_select.setVisibility(View.GONE);
        cb_select.setChecked(false);
    }

    /** The point's download, or null when its video is not being cached. */
    public void setDownloadData(DownloadInfo info) {
        this.downloadInfo = info;
        // Storing and drawing happen together here, so the box matches the download at once.
        refresh();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void refresh() {
        // A null status is caught here because the switch below cannot take null.
        if (downloadInfo == null || downloadInfo.getStatus() == null) {
            ll_download_box.setVisibility(View.GONE);
            return;
        }
        ll_download_box.setVisibility(View.VISIBLE);
        // Built once for every branch, though a finished download shows only the total size.
        String progress = StringUtils.formatFileSize(downloadInfo.getProgress()) + "/"
                + StringUtils.formatFileSize(downloadInfo.getSize());
        switch (downloadInfo.getStatus()) {
            // Waiting and running downloads share the running icon; only the status text tells
            // them apart.
            case WAITING:
                iv_download_controller.setImageResource(R.drawable.down_loading);
                tv_download_status1.setText(R.string.download_status_waiting);
                tv_download_status2.setText(progress);
                break;
            case START:
            case LOADING:
                iv_download_controller.setImageResource(R.drawable.down_loading);
                tv_download_status1.setText(R.string.download_status_loading);
                tv_download_status2.setText(progress);
                break;
            // Paused and failed downloads show the idle icon, offering to start again.
            case PAUSE:
                iv_download_controller.setImageResource(R.drawable.down_normal);
                tv_download_status1.setText(R.string.download_status_pause);
                tv_download_status2.setText(progress);
                break;
            case ERROR:
                iv_download_controller.setImageResource(R.drawable.down_normal);
                tv_download_status1.setText(R.string.download_status_error);
                tv_download_status2.setText(progress);
                break;
            // A finished download shows the done icon and its total size instead of progress.
            case DONE:
                iv_download_controller.setImageResource(R.drawable.icon_download);
                tv_download_status1.setText(R.string.download_status_done);
                tv_download_status2.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
                break;
            default:
                // Any other status hides the whole download box.
                ll_download_box.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param isLast the last row of its group has no bottom line
     * @param position the row's position in its list (the caller keeps it as the view's tag)
     */
    public void setData(KnowledgePoint data, boolean isLast, int position) {
        tv_point_name.setText(data.getContent());
        StringBuilder info = new StringBuilder();
        // Status 1 reads as watching and 2 as watched; any other value counts as unwatched.
        switch (data.getStatus()) {
            case 1:
                info.append(getContext().getString(R.string.video_status_watching));
                break;
            case 2:
                info.append(getContext().getString(R.string.video_status_watched));
                break;
            default:
                info.append(getContext().getString(R.string.video_status_unwatched));
                break;
        }
        // The practice part appears only after at least one practice, with the right rate or "0"
        // if it is null. Example: status 2, count 5 and rate "80" give the watched text, two
        // spaces, then the practice string formatted with 5 and "80".
        if (data.getCurrentCount() > 0) {
            info.append("  ").append(getContext().getString(R.string.video_point_practice,
                    data.getCurrentCount(), data.getRightRate() == null ? "0" : data.getRightRate()));
        }
        tv_point_info.setText(info);
        // The check box shows only in edit mode and follows the point's selected flag.
        cb_select.setVisibility(data.getEditModel() ? View.VISIBLE : View.GONE);
        cb_select.setChecked(data.isSelected());
        // Hides the separator under the last row of the group.
        v_point_line.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    /**
     * Text or images set through these getters last only until the next refresh.
     */
    public ImageView getIv_download_controller() {
        return iv_download_controller;
    }

    public TextView getTv_download_status1() {
        return tv_download_status1;
    }

    public TextView getTv_download_status2() {
        return tv_download_status2;
    }
}
