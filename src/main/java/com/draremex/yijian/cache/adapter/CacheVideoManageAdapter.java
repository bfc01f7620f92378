/*
 * Binds DownloadGroup rows, one per module, showing the title, the video and audio counts, and the
 * formatted total size. Behaviour depends on the public isEditMode flag. In edit mode the check
 * box is shown, and a row tap toggles the group's isSelected and asks CacheVideoManageActivity to
 * recount. Otherwise a tap opens CacheVideoDownloadedActivity with the whole group attached. After
 * changing the data or the mode, the caller must notify before rows redraw.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One row per module of finished downloads; in edit mode a row toggles its selection, otherwise
 * it opens the module's files.
 */
public class CacheVideoManageAdapter extends RecyclerView.Adapter<CacheVideoManageAdapter.GroupHolder> {

    private Context mContext;
    private CacheVideoManageActivity mActivity;
    private ArrayList<DownloadGroup> mGroups;
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> mInfoMap;
    /**
     * Read at bind time and at click time, so flipping it changes click handling at once, but the
     * check boxes appear or vanish only when rows are rebound.
     */
    public boolean isEditMode;

    public CacheVideoManageAdapter(Context context, CacheVideoManageActivity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * Stores references only and does not notify, so the caller must trigger a redraw after
     * calling it.
     */
    public void setData(ArrayList<DownloadGroup> groups, LinkedHashMap<Integer, ArrayList<DownloadInfo>> infoMap) {
        mGroups = groups;
        mInfoMap = infoMap;
    }

    @Override
    public int getItemCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cache_video_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        final DownloadGroup group = mGroups.get(position);
        // Falls back to moduleName when title is null.
        holder.tv_group_title.setText(group.title != null ? group.title : group.moduleName);
        // For example, 2 videos and 1 audio file read 视频2个  音频1个.
        holder.tv_group_count.setText("视频" + group.downloadedVideoNum + "个  音频" + group.downloadedAudioNum + "个");
        holder.tv_group_size.setText(StringUtils.formatFileSize(group.downloadSize));
        holder.iv_flag.setImageResource(R.drawable.icon_folder_downloaded);
        // Set to GONE outside edit mode, so the check area takes no space in the row.
        holder.rl_check_box.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.iv_check.setImageResource(group.isSelected ? R.drawable.cache_checked : R.drawable.cache_unchecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    group.isSelected = !group.isSelected;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                } else {
                    Intent intent = new Intent(mContext, CacheVideoDownloadedActivity.class);
                    // from is always 1 for entries opened from this list. The group goes along as
                    // a Serializable extra, including its download lists.
                    intent.putExtra("from", 1);
                    intent.putExtra("module_id", group.moduleID);
                    intent.putExtra("download_group", group);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        View rl_check_box;
        ImageView iv_check;
        ImageView iv_flag;
        TextView tv_group_title;
        TextView tv_group_count;
        TextView tv_group_size;

        GroupHolder(View itemView) {
            super(itemView);
            rl_check_box = itemView.findViewById(R.id.rl_check_box);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tv_group_title = (TextView) itemView.findViewById(R.id.tv_group_title);
            tv_group_count = (TextView) itemView.findViewById(R.id.tv_group_count);
            tv_group_size = (TextView) itemView.findViewById(R.id.tv_group_size);
        }
    }
}
