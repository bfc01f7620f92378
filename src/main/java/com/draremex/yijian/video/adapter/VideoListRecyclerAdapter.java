/*
 * Binds a module's videos to list rows on the player screen and turns a tap into a playback
 * switch. setData replaces the backing list and redraws every row. onBindViewHolder fills the
 * name, the formatted duration, the watch progress and the playing highlight, and wires the click.
 * The click first reports the new video and module to the activity, then asks it to play the same
 * position as video or as audio, depending on the activity's current mode.
 */
package com.draremex.yijian.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

/**
 * The videos of the module in the player; a tap plays the video (or its audio in audio mode) and
 * tells the server it is the module's video now watched.
 */
public class VideoListRecyclerAdapter extends RecyclerView.Adapter<VideoListRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private VideoActivity mActivity;
    private int mModuleId;
    /**
     * Never null, because setData swaps in an empty list for null. getItemCount and
     * onBindViewHolder therefore need no null check.
     */
    private ArrayList<VideoListInfo.DataEntity> mList = new ArrayList<>();

    public VideoListRecyclerAdapter(Context context, VideoActivity activity, int subjectId, int moduleId) {
        mContext = context;
        mActivity = activity;
        mModuleId = moduleId;
    }

    public void setData(ArrayList<VideoListInfo.DataEntity> list) {
        // The caller's list is kept by reference, so the caller's later changes show up after the
        // next notify.
        mList = list == null ? new ArrayList<VideoListInfo.DataEntity>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoListInfo.DataEntity item = mList.get(position);
        holder.tv_video_name.setText(item.videoName);
        holder.tv_video_duration.setText(TimeUtils.getTime2(item.duration));
        // progress is a float percent cast to int, which truncates: 37.9 shows as 37%. Zero or a
        // negative value shows the not-yet-studied label instead.
        holder.tv_video_progress.setText(item.progress > 0 ? "已学" + (int) item.progress + "%" : "未学习");
        holder.itemView.setSelected(item.playing);
        holder.tv_video_name.setTextColor(mContext.getResources().getColor(
                item.playing ? R.color.study_main_color : android.R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already playing does nothing, so the current video is
                // neither reported again nor restarted.
                if (item.playing) {
                    return;
                }
                mActivity.switchWatchedVideo(item.videoId, mModuleId);
                if (mActivity.getIsAudioMode()) {
                    // Both play calls receive the row position captured at bind time, which
                    // indexes this adapter's list order.
                    mActivity.callPlayAudio(position);
                } else {
                    mActivity.callPlay(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_video_name;
        TextView tv_video_duration;
        TextView tv_video_progress;

        ViewHolder(View itemView) {
            super(itemView);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            tv_video_duration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            tv_video_progress = (TextView) itemView.findViewById(R.id.tv_video_progress);
        }
    }
}
