/*
 * Drives a RecyclerView list of downloaded items for one group. Each row shows the item's name and
 * formatted size, plus either a check box or a play flag depending on the activity's edit status.
 * Every click in a row comes back to this adapter as the single listener, and the row's
 * DownloadInfo travels with the clicked view as its tag. In edit mode a tap toggles that item's
 * selection and asks the activity to recount; otherwise it asks the activity to play the item as
 * video or as audio, depending on the audio-mode flag. The list stays empty until setData supplies
 * items.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

/**
 * 缓存页-课程页适配器
 */
public class CacheVideoDownloadedAdapter extends RecyclerView.Adapter<CacheVideoDownloadedAdapter.RecyclerHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows and to look up text colours.
     */
    private Context mContext;
    /**
     * Supplies the edit status and receives the recount and playback requests.
     */
    private CacheVideoDownloadedActivity mActivity;

    /**
     * The list is held by reference, and selection toggles change its elements in place.
     */
    private ArrayList<DownloadInfo> mDownloadInfoList;

    /**
     * Passed only to playVideo, never to playAudio.
     */
    private String mGroup;

    /**
     * Starts as false, so rows use the video icons until setVideoAudioMode(true) is called.
     */
    private boolean mIsAudioMode;

    /**
     * This method does not notify the RecyclerView, so the rows are redrawn only when a refresh
     * comes from elsewhere.
     */
    public void setData(ArrayList<DownloadInfo> list, String group) {
        this.mDownloadInfoList = list;
        this.mGroup = group;
    }

    public CacheVideoDownloadedAdapter(Context context, CacheVideoDownloadedActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing binds before setData.
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares the one item layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloaded, parent, false);
        return new RecyclerHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(CacheVideoDownloadedAdapter.RecyclerHolder holder, int position) {
        DownloadInfo info = mDownloadInfoList.get(position);
        holder.tv_video_name.setText(info.name);
        holder.tv_video_size.setText(StringUtils.formatFileSize(info.size));
        //编辑状态
        if (mActivity.getEditStatus()) {
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
        }
        //是否播放了
        if (info.isPlay) {
            holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv_flag.setImageResource(R.drawable.video_audio_mode);
        } else {
            if (!mIsAudioMode) {
                holder.iv_flag.setImageResource(R.drawable.video_mode_default);
            } else {
                holder.iv_flag.setImageResource(R.drawable.video_audio_mode_default);
            }
            holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        }
        //是否选中
        if (info.selected) {
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        } else {
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }
        // Tags are reset on every bind because holders are recycled, so onClick always gets the
        // row's current item without a position lookup.
        holder.rl_check_box.setTag(info);
        holder.rl_check_box.setOnClickListener(this);
        holder.ll_click_area.setTag(info);
        holder.ll_click_area.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_check_box:
                DownloadInfo info = (DownloadInfo) v.getTag();
                // Flips the selection, then redraws every row and has the activity recount the
                // selected items.
                if (info.selected) {
                    info.selected = false;
                } else {
                    info.selected = true;
                }
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
                break;
            case R.id.ll_click_area:
                DownloadInfo info2 = (DownloadInfo) v.getTag();
                // In edit mode the whole row acts like the check box.
                if (mActivity.getEditStatus()) {
                    if (info2.selected) {
                        info2.selected = false;
                    } else {
                        info2.selected = true;
                    }
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                } else {
                    // Outside edit mode the audio flag picks the playback path.
                    if (!mIsAudioMode) {
                        mActivity.playVideo(info2, mGroup);
                    } else {
                        mActivity.playAudio(info2);
                    }
                }
                break;
        }
    }

    /**
     * Does not refresh the list, so icons on unplayed rows change only on the next bind.
     */
    public void setVideoAudioMode(boolean isAudioMode) {
        mIsAudioMode = isAudioMode;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_video_name)
        TextView tv_video_name;
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;
        @Bind(R.id.rl_check_box)
        RelativeLayout rl_check_box;
        @Bind(R.id.iv_check)
        ImageView iv_check;
        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.ll_click_area)
        LinearLayout ll_click_area;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the six @Bind fields from the row view; viewType is not used.
            ButterKnife.bind(this, itemView);
        }
    }
}
