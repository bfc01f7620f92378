/*
 * Fills a RecyclerView with course entries that can be picked for download, one row per entry.
 * Each row shows a name, a size and a download status for either the video or the audio version,
 * chosen by the activity's mIsAudioMode flag each time a row is bound. Binding fills in missing
 * sizes from the LiteOrm cache and download statuses from the DownloadManager, and writes both
 * back onto the shared entity objects. A tap on the row button either flips the entry's selection
 * or passes the entry on through OnDownloadListener. receiveEvent pushes a download event into the
 * matching entry and rebinds only that row.
 */
package com.draremex.yijian.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoSizeInfo;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

/**
 * 课程缓存列表适配器
 */
public class VideoSelectDownloadAdapter extends RecyclerView.Adapter<VideoSelectDownloadAdapter.RecyclerHolder> {

    /**
     * Holds the same list object the caller passed to setData, so changes made here to entries
     * (sizes, statuses, selected) can also be seen by the caller. It stays null until setData is
     * called.
     */
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    private Context mContext;

    private DownloadManager mDownloadManager;
    /**
     * Database read during every bind to look up a cached VideoSizeInfo by videoId.
     */
    private LiteOrm db;

    /**
     * mIsAudioMode is read on this activity at bind time and click time, not stored, so switching
     * modes takes effect on the next rebind.
     */
    private VideoSelectDownloadActivity mActivity;
    private OnDownloadListener onDownloadListener;

    /**
     * The database and the download manager are fetched once here and reused for every row bind.
     */
    public VideoSelectDownloadAdapter(Context context, VideoSelectDownloadActivity activity) {
        mContext = context;
        mActivity = activity;
        db = YiJianApplication.getDb();
        mDownloadManager = DownloadService.getDownloadManager(context);
    }

    /**
     * Stores the list and triggers no refresh, so the caller has to notify the adapter for new
     * rows to appear.
     */
    public void setData(ArrayList<VideoListInfo.DataEntity> mDataEntityList) {
        this.mDataEntityList = mDataEntityList;
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as zero rows, so the RecyclerView can attach before data
        // arrives.
        return mDataEntityList == null ? 0 : mDataEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, which gives every row the same type; the viewType passed to
        // RecyclerHolder is therefore always that single value.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list_download, parent, false);
        return new RecyclerHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // final so the click listener below captures this entity; its field changes stay in
        // mDataEntityList.
        final VideoListInfo.DataEntity dataEntity = mDataEntityList.get(position);
        holder.tv_video_name.setText(dataEntity.videoName);

        if (!mActivity.mIsAudioMode) {
            setVideoAudioSelected(holder.tv_video_name, R.drawable.video_mode_default);
            // This raw number is always replaced by one of the three branches below: 0 shows that
            // the size is still being computed, -1 shows an unknown size, and any other value is
            // formatted, e.g. 1048576 goes through StringUtils.formatFileSize.
            holder.tv_video_size.setText(dataEntity.size + "");
            if (dataEntity.size == 0) {
                holder.tv_video_size.setText("正在计算文件大小...");
            } else if (dataEntity.size == -1) {
                holder.tv_video_size.setText("未知大小");
            } else {
                holder.tv_video_size.setText(StringUtils.formatFileSize(dataEntity.size));
            }
        } else {
            setVideoAudioSelected(holder.tv_video_name, R.drawable.video_audio_mode_default);
            holder.tv_video_size.setText(dataEntity.audioSize + "");
            if (dataEntity.audioSize == 0) {
                holder.tv_video_size.setText("正在计算文件大小...");
            } else if (dataEntity.audioSize == -1) {
                holder.tv_video_size.setText("未知大小");
            } else {
                holder.tv_video_size.setText(StringUtils.formatFileSize(dataEntity.audioSize));
            }
        }

        //查询数据库
        VideoSizeInfo info = db.queryById(dataEntity.videoId, VideoSizeInfo.class);
        // A cached size is used only while the entity still has 0 for the current mode. It is
        // written back onto the entity, so later binds skip this step. For example, size 0 and
        // cached size 5000 give size 5000 and formatted text; size -1 is left as unknown.
        if (info != null) {
            if (!mActivity.mIsAudioMode) {
                if (dataEntity.size == 0) {
                    dataEntity.size = info.size;
                    holder.tv_video_size.setText(StringUtils.formatFileSize(dataEntity.size));
                }
            } else {
                if (dataEntity.audioSize == 0) {
                    dataEntity.audioSize = info.audioSize;
                    holder.tv_video_size.setText(StringUtils.formatFileSize(dataEntity.audioSize));
                }
            }
        }

        // Both the normal and the audio record are looked up whatever the mode, so switching modes
        // already finds the other status filled in. When no record exists, the entity keeps
        // whatever status it had before; it is not cleared.
        DownloadInfo di = mDownloadManager.getDownload(FileUtils.getDownloadId(dataEntity, DownloadType.NORMAL));  //根据下载id查询
        DownloadInfo diA = mDownloadManager.getDownload(FileUtils.getDownloadId(dataEntity, DownloadType.AUDIO));  //根据下载id查询
        if (di != null) {
            dataEntity.downloadStatus = di.status;
        }

        if (diA != null) {
            dataEntity.audioDownloadStatus = diA.status;
        }

        // Reset to visible first because holders are recycled; the button is then hidden only when
        // the current mode's URL is empty.
        holder.rl_down.setVisibility(View.VISIBLE);
        if (!mActivity.mIsAudioMode && TextUtils.isEmpty(dataEntity.videoUrl)) {
            holder.rl_down.setVisibility(View.GONE);
        } else if (mActivity.mIsAudioMode && TextUtils.isEmpty(dataEntity.audioUrl)) {
            holder.rl_down.setVisibility(View.GONE);
        }

        // The selection icon is the baseline; entries with a status can get a different icon in
        // the switch below.
        if (dataEntity.selected) {
            //暂停
            holder.iv_down_icon.setImageResource(R.drawable.select_cache_pause);
        } else {
            //等待缓存
            holder.iv_down_icon.setImageResource(R.drawable.select_cache_wait_downloading);
        }
        // Re-enabled on every bind because a recycled holder may come from a DONE row, which
        // disables the button.
        holder.rl_down.setClickable(true);
        holder.rl_down.setEnabled(true);

        // The status switch runs after the selected icon and can replace it. DELETE changes only
        // the text and keeps the icon chosen above, and so does a null status.
        if (!mActivity.mIsAudioMode) {
            if (dataEntity.downloadStatus != null) {
                switch (dataEntity.downloadStatus) {
                    case DELETE:
                        holder.tv_status.setText("");
                        break;
                    // START is shown exactly like LOADING.
                    case START:
                    case LOADING:
                        //正在缓存...
                        holder.tv_status.setText(R.string.downloading);
                        //暂停
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_pause);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case WAITING:
                        //等待缓存
                        holder.tv_status.setText(R.string.wait_download);
                        //暂停
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_pause);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case PAUSE:
                        //等待暂停
                        holder.tv_status.setText(R.string.wait_pause);
                        //开始
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_start);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case ERROR:
                        //缓存失败
                        holder.tv_status.setText(R.string.download_fail);
                        //开始
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_start);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    // DONE is the only state that disables the button, so a finished download
                    // cannot be tapped again.
                    case DONE:
                        //已缓存
                        holder.tv_status.setText(R.string.already_download);
                        //完成
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_down);
                        holder.rl_down.setClickable(false);
                        holder.rl_down.setEnabled(false);
                        break;
                }
            } else {
                holder.tv_status.setText("");
            }
        } else {
            // Same mapping as the video branch, but it reads audioDownloadStatus.
            if (dataEntity.audioDownloadStatus != null) {
                switch (dataEntity.audioDownloadStatus) {
                    case DELETE:
                        holder.tv_status.setText("");
                        break;
                    case START:
                    case LOADING:
                        //正在缓存...
                        holder.tv_status.setText(R.string.downloading);
                        //暂停
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_pause);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case WAITING:
                        //等待缓存
                        holder.tv_status.setText(R.string.wait_download);
                        //暂停
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_pause);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case PAUSE:
                        //等待暂停
                        holder.tv_status.setText(R.string.wait_pause);
                        //开始
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_start);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case ERROR:
                        //缓存失败
                        holder.tv_status.setText(R.string.download_fail);
                        //开始
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_start);
                        holder.rl_down.setClickable(true);
                        holder.rl_down.setEnabled(true);
                        break;
                    case DONE:
                        //已缓存
                        holder.tv_status.setText(R.string.already_download);
                        //完成
                        holder.iv_down_icon.setImageResource(R.drawable.select_cache_down);
                        holder.rl_down.setClickable(false);
                        holder.rl_down.setEnabled(false);
                        break;
                }
            } else {
                holder.tv_status.setText("");
            }
        }


        // A new listener replaces the previous one on each bind, so a recycled holder always acts
        // on the entry it currently shows.
        holder.rl_down.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checks run in order: with no connection only a network error toast is shown; on
                // a non-WiFi network, tapping starts nothing unless SpUtil's isMonet setting is
                // on.
                if (!NetworkUtils.isNetWorkConnected(mContext)) {
                    ToastUtil.show(mContext, mContext.getString(R.string.public_network_error_text));
                } else if (!NetworkUtils.isInWifi(mContext) && !SpUtil.getInstance(mContext).isMonet()) {
                    ToastUtil.show(mContext, mContext.getString(R.string.no_monet_cache));
                } else {

                    // When a status exists, only LOADING, PAUSE and WAITING are passed to
                    // onDownloadStatusChanged, and a tap in START, ERROR or DELETE does nothing.
                    // When there is no status, the tap toggles the selection instead.
                    if (!mActivity.mIsAudioMode) {
                        if (dataEntity.downloadStatus != null) {
                            if (dataEntity.downloadStatus == DownloadStatus.LOADING) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            } else if (dataEntity.downloadStatus == DownloadStatus.PAUSE) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            } else if (dataEntity.downloadStatus == DownloadStatus.WAITING) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            }
                        } else {
                            // The selected flag is shared by both modes, so selecting in video
                            // mode also shows as selected after switching to audio.
                            dataEntity.selected = !dataEntity.selected;
                            // Rebinding every row swaps this row's icon between pause and waiting
                            // before the listener hears about the selection.
                            notifyDataSetChanged();
                            if (onDownloadListener != null) {
                                onDownloadListener.onDownloadSelected(dataEntity);
                            }
                        }
                    } else {
                        // Audio mirror of the branch above, keyed on audioDownloadStatus.
                        if (dataEntity.audioDownloadStatus != null) {
                            if (dataEntity.audioDownloadStatus == DownloadStatus.LOADING) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            } else if (dataEntity.audioDownloadStatus == DownloadStatus.PAUSE) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            } else if (dataEntity.audioDownloadStatus == DownloadStatus.WAITING) {
                                onDownloadListener.onDownloadStatusChanged(dataEntity);
                            }
                        } else {
                            dataEntity.selected = !dataEntity.selected;
                            notifyDataSetChanged();
                            if (onDownloadListener != null) {
                                onDownloadListener.onDownloadSelected(dataEntity);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 在文字左侧设置视频/音频模式图标
     */
    private void setVideoAudioSelected(TextView tv, int resId) {
        // 图标边界取其最小宽高
        Drawable drawable = mContext.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 收到下载事件时更新对应条目的下载状态
     */
    public void receiveEvent(DownloadInfo updteDownloadInfo) {
        // Linear search by videoId that stops at the first match even when the event's type does
        // not fit the current mode. For example, a NORMAL event in audio mode finds its entry,
        // changes nothing and breaks; that status is picked up from the download manager on the
        // next bind.
        for (int i = 0; i < mDataEntityList.size(); i++) {
            VideoListInfo.DataEntity dataEntity = mDataEntityList.get(i);
            if (dataEntity.videoId == updteDownloadInfo.vid) {
                if (!mActivity.mIsAudioMode && updteDownloadInfo.type == DownloadType.NORMAL) {
                    mDataEntityList.get(i).downloadStatus = updteDownloadInfo.status;
                    // Rebinds only this row; onBindViewHolder then also queries the manager again
                    // and refreshes both status fields.
                    notifyItemChanged(i);
                } else if (mActivity.mIsAudioMode && updteDownloadInfo.type == DownloadType.AUDIO) {
                    mDataEntityList.get(i).audioDownloadStatus = updteDownloadInfo.status;
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinder; viewType is
     * accepted but not used.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_video_name)
        TextView tv_video_name;
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;
        @Bind(R.id.rl_down)
        RelativeLayout rl_down;
        @Bind(R.id.iv_down_icon)
        ImageView iv_down_icon;
        @Bind(R.id.tv_status)
        TextView tv_status;

        RecyclerHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Click handling reaches the listener through this field, so it should be set before rows can
     * be tapped.
     */
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * 下载view监听器
     */
    public interface OnDownloadListener {
        /**
         * 下载状态改变
         */
        void onDownloadStatusChanged(VideoListInfo.DataEntity dataEntity);

        /**
         * 选中和取消
         */
        void onDownloadSelected(VideoListInfo.DataEntity dataEntity);
    }
}
