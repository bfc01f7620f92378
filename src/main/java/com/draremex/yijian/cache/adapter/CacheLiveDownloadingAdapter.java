/*
 * Lists live downloads in progress in a RecyclerView, showing each DownloadInfo's name, status
 * text, percentage and progress bar, with a control button per row. The activity supplies the list
 * through setData and exposes an edit status. onBindViewHolder fills a row, refreshDownloadStatus
 * sets the status-dependent text and icons, and showEditModel swaps the check box and controller
 * for the current mode. The adapter itself is the click listener for three row views and finds the
 * row through the position stored in each view's tag. A click then toggles selection and calls
 * changeBottomBtn, or hands the item to onItemDownloadBtnClick.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveDownloadingActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * Implementing OnClickListener lets one listener instance serve every row, so binding creates no
 * per-row listener objects; the row is identified by the view's tag rather than by a captured
 * variable.
 */
public class CacheLiveDownloadingAdapter extends RecyclerView.Adapter<CacheLiveDownloadingAdapter.RecyclerHolder> implements View.OnClickListener{

    private Context mContext;
    private CacheLiveDownloadingActivity mActivity;
    /**
     * Public and assigned by reference in setData, so selection flags toggled here are visible on
     * the activity's own objects.
     */
    public List<DownloadInfo> mDownloadInfoList;

    public CacheLiveDownloadingAdapter(Context context,CacheLiveDownloadingActivity activity){
        mContext = context;
        mActivity = activity;
    }

    public void setData(List<DownloadInfo> downloadInfos){
        mDownloadInfoList = downloadInfos;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloading,parent,false);
        return new RecyclerHolder(itemView,viewType);
    }

    @Override
    public int getItemCount() {
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder,int position) {
        DownloadInfo downloadInfo = mDownloadInfoList.get(position);
        holder.tv_name.setText(downloadInfo.name);
        holder.tv_video_size.setVisibility(View.GONE);
        holder.tv_size.setVisibility(View.GONE);
        // This runs before the lines below, which rewrite tv_study_progress and the progress bar
        // from percent. For example, a PAUSE item at 40 percent first gets "0%" here and then
        // "40%" at the text line, so the later assignment is what shows.
        refreshDownloadStatus(holder,downloadInfo);
        holder.iv_flag.setImageResource(R.drawable.video_mode_default);
        if(downloadInfo.selected){
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        }else{
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }

        holder.tv_study_progress.setText(downloadInfo.percent + "%");
        holder.pb_progress.setMax(100);
        holder.pb_progress.setProgress(downloadInfo.percent);

        showEditModel(holder,downloadInfo);

        // Tags hold the bind-time position that onClick reads back; every toggle calls
        // notifyDataSetChanged, so rows are rebound and their tags refreshed after each change.
        holder.rl_check_box.setTag(position);
        holder.rl_check_box.setOnClickListener(this);

        holder.ll_content.setTag(position);
        holder.ll_content.setOnClickListener(this);

        holder.rl_controller_box.setTag(position);
        holder.rl_controller_box.setOnClickListener(this);
    }

    /**
     * tv_status stays visible in both modes, and only the check box, flag and controller swap.
     * Outside edit mode the progress bar is set from percent once more.
     */
    private void showEditModel(RecyclerHolder holder,DownloadInfo downloadInfo){
        if(mActivity.getEditStatus()){
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.GONE);
        }else{
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.VISIBLE);
            holder.pb_progress.setProgress(downloadInfo.percent);
        }
    }

    /**
     * Sets progress from the raw progress field first, then for START and LOADING replaces it with
     * percent and shows the pause icon. WAITING shares that icon, PAUSE and ERROR show the start
     * icon, and DONE sets only its text. A status not listed leaves the row's text and icon as
     * they were.
     */
    private void refreshDownloadStatus(RecyclerHolder viewHolder,DownloadInfo downloadInfo){
        if(downloadInfo != null){
            viewHolder.pb_progress.setProgress((int) downloadInfo.progress);
            switch(downloadInfo.status){
                case START:
                case LOADING:
                    viewHolder.tv_status.setText(R.string.current_download);
                    viewHolder.pb_progress.setProgress(downloadInfo.percent);
                    viewHolder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    viewHolder.tv_study_progress.setVisibility(View.VISIBLE);
                    viewHolder.tv_study_progress.setText(downloadInfo.percent + "%");
                    break;
                case WAITING:
                    viewHolder.tv_status.setText(R.string.video_wait);
                    viewHolder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    viewHolder.tv_study_progress.setText("0%");
                    break;
                case PAUSE:
                    viewHolder.tv_status.setText(R.string.video_pause);
                    viewHolder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    viewHolder.tv_study_progress.setText("0%");
                    break;
                case ERROR:
                    viewHolder.tv_status.setText(R.string.video_error);
                    viewHolder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    viewHolder.tv_study_progress.setText("0%");
                    break;
                case DONE:
                    viewHolder.tv_status.setText(R.string.video_downloaded);
                    viewHolder.tv_study_progress.setText("0%");
                    break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The view's id picks the action: the check box always toggles selection, and the content
        // area toggles only in edit mode and otherwise does nothing. The controller passes the
        // item to the activity without touching selection.
        switch(v.getId()){
            case R.id.rl_check_box:
                // The tag was set as an int in onBindViewHolder and is unboxed here; a view with a
                // null tag would throw on this unboxing.
                int position = (Integer) v.getTag();
                mDownloadInfoList.get(position).selected = !mDownloadInfoList.get(position).selected;
                notifyDataSetChanged();
                mActivity.changeBottomBtn();
                break;
            case R.id.ll_content:
                int p = (Integer) v.getTag();
                if(mActivity.getEditStatus()){
                    mDownloadInfoList.get(p).selected = !mDownloadInfoList.get(p).selected;
                    notifyDataSetChanged();
                    mActivity.changeBottomBtn();
                }
                break;
            case R.id.rl_controller_box:
                int pos = (Integer) v.getTag();
                DownloadInfo downloadInfo = mDownloadInfoList.get(pos);
                mActivity.onItemDownloadBtnClick(downloadInfo);
                break;
        }
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_check_box)
        RelativeLayout rl_check_box;
        @Bind(R.id.iv_check)
        ImageView iv_check;
        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_size)
        TextView tv_size;
        @Bind(R.id.rl_download_status_box)
        LinearLayout rl_download_status_box;
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.pb_progress)
        ProgressBar pb_progress;
        @Bind(R.id.tv_study_progress)
        TextView tv_study_progress;
        @Bind(R.id.rl_controller_box)
        RelativeLayout rl_controller_box;
        @Bind(R.id.iv_controller)
        ImageView iv_controller;


        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
