/*
 * Lists finished live downloads in a RecyclerView, one row per DownloadInfo, and lets the hosting
 * activity drive an edit mode for selecting rows. The activity passes its list in through setData,
 * and each bind reads the activity's edit status to show either a check box or a flag icon. A
 * row's click handlers either flip the item's selected flag and ask the activity to recount, or
 * launch LiveActivity for playback. Selection lives on the DownloadInfo objects themselves, so the
 * activity sees changes without any copying.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.LiveActivity;

import java.util.List;

public class CacheLiveDownloadedAdapter extends RecyclerView.Adapter<CacheLiveDownloadedAdapter.RecyclerHolder>{

    private Context mContext;
    private CacheLiveDownloadedActivity mActivity;
    /**
     * Public and assigned by reference, not copied, so the activity and this adapter share the
     * same DownloadInfo objects.
     */
    public List<DownloadInfo> mDownloadInfoList;
    private SpUtil spUtil;

    public CacheLiveDownloadedAdapter(Context context,CacheLiveDownloadedActivity activity){
        mContext = context;
        mActivity = activity;
        spUtil = SpUtil.getInstance(context);
    }

    /**
     * Replaces the list and redraws every row; passing null empties the view, since getItemCount
     * then reports zero.
     */
    public void setData(List<DownloadInfo> downloadInfos){
        mDownloadInfoList = downloadInfos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloaded,parent,false);
        return new RecyclerHolder(view,viewType);
    }


    /**
     * Assumes a non-null list, which holds because getItemCount stays zero until setData supplies
     * one.
     */
    @Override
    public void onBindViewHolder(RecyclerHolder holder,int position) {
        DownloadInfo downloadInfo = mDownloadInfoList.get(position);
        holder.tv_video_name.setText(downloadInfo.name);
        // Text color, flag image and the hidden download-info block are reset on each bind because
        // recycled holders keep whatever a previous row set.
        holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        holder.iv_flag.setImageResource(R.drawable.video_mode_default);
        holder.ll_download_info.setVisibility(View.GONE);

        if(mActivity.getEditStatus()){
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
        }else{
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
        }

        if(downloadInfo.selected){
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        }else{
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }

        // A new listener is attached on each bind and captures this row's DownloadInfo;
        // notifyDataSetChanged rebinds every row so the check image reflects the toggled flag
        // before the activity recounts the selection.
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                downloadInfo.selected = !downloadInfo.selected;
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
        });

        holder.ll_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In edit mode the whole row acts as the check box; otherwise a tap opens
                // LiveActivity with isLive false and the item's name, liveId and parentId as
                // extras.
                if(mActivity.getEditStatus()){
                    downloadInfo.selected = !downloadInfo.selected;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                }else{
						Intent intent = new Intent(mActivity,LiveActivity.class);
						intent.putExtra("isLive", false);
						intent.putExtra("liveName", downloadInfo.name);
						intent.putExtra("liveId", downloadInfo.liveId);
						intent.putExtra("WATCH_ON_PC_LIVE_ID", downloadInfo.parentId);
						intent.putExtra("from", 3);
						spUtil.getDownloadLivePath(downloadInfo.liveId);
						mActivity.startActivity(intent);
                }
            }
        });

    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_click_area)
        LinearLayout ll_click_area;
        @Bind(R.id.rl_check_box)
        RelativeLayout rl_check_box;
        @Bind(R.id.iv_check)
        ImageView iv_check;
        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.tv_video_name)
        TextView tv_video_name;
        @Bind(R.id.ll_download_info)
        LinearLayout ll_download_info;
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
