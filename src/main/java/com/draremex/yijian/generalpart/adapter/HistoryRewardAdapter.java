/*
 * Shows a list of TaskInfoResponse records as rows, each with a formatted start time, a title and
 * an image that Glide loads from the record's URL, and reports taps on rows. Each bound row view
 * carries its record as the view tag. The adapter is the click listener for every row, so onClick
 * reads the tag back and passes the view and the record to the listener set through
 * setOnItemClickListener. setData replaces the backing list and redraws every row.
 */
package com.draremex.yijian.generalpart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.TaskInfoResponse;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

public class HistoryRewardAdapter extends RecyclerView.Adapter<HistoryRewardAdapter.PlayerHolder>implements View.OnClickListener{

    private Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData stores the caller's
     * list reference itself, and a null argument would make getItemCount throw.
     */
    private ArrayList<TaskInfoResponse> tasklist = new ArrayList<>();

    private OnItemClickListener clickListener;

    public HistoryRewardAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_history_reward, parent, false);
        // A single listener instance serves every row; rows are told apart only by the tag set in
        // onBindViewHolder.
        inflate.setOnClickListener(this);
        return new PlayerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(PlayerHolder holder, int position) {
        TaskInfoResponse infoResponse = tasklist.get(position);
        holder.mTvRewardTime.setText(TimeUtils.getFormatDate(infoResponse.realStartTime));
        Glide.with(mContext).load(infoResponse.imgUrl).into(holder.mIVRewardIcon);
        holder.mTvRewardTitle.setText(infoResponse.taskName);
        // Set again on every bind, so a recycled row view always carries the record it currently
        // shows.
        holder.itemView.setTag(infoResponse);
    }

    @Override
    public int getItemCount() {
        return tasklist.size();
    }

    public void setData(ArrayList<TaskInfoResponse> data) {
        tasklist = data;
        notifyDataSetChanged();
    }

    public class PlayerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_reward_time)
        TextView mTvRewardTime;

        @Bind(R.id.tv_reward_title)
        TextView mTvRewardTitle;

        @Bind(R.id.iv_reward_icon)
        ImageView mIVRewardIcon;

        public PlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, TaskInfoResponse data);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (clickListener != null) {
            // Taps are ignored until a listener is set; the cast depends on the TaskInfoResponse
            // tag stored at bind time.
            clickListener.onItemClick(v,(TaskInfoResponse) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener = listener;
    }
}
