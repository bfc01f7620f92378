/*
 * Binds DownloadInfo rows, one per goods, to cards showing the goods title and how many complete
 * live downloads the database holds for that goods. Tapping the check area flips the row's
 * in-memory selected flag and asks CacheLiveManageActivity to recount. Tapping elsewhere on the
 * card opens CacheLiveDownloadedActivity for that goods. The DownloadManager is used only to reach
 * its database while binding.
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
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import java.util.List;

/**
 * One row per goods with finished live playbacks; the check box marks it for deletion, a tap
 * opens its playbacks.
 */
public class CacheLiveManageAdapter extends RecyclerView.Adapter<CacheLiveManageAdapter.GroupHolder> {

    private Context mContext;
    private DownloadManager mDownloadManager;
    private CacheLiveManageActivity mActivity;
    /**
     * Holds the caller's list itself, not a copy, so selection flags set here are visible to
     * whoever owns the list.
     */
    private List<DownloadInfo> mList;

    public CacheLiveManageAdapter(Context context, DownloadManager downloadManager, CacheLiveManageActivity activity) {
        mContext = context;
        mDownloadManager = downloadManager;
        mActivity = activity;
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves zero rows.
     */
    public void setData(List<DownloadInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cache_live_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        final DownloadInfo info = mList.get(position);
        // Falls back to the download's own name when no goods name was stored.
        holder.tv_group_title.setText(info.goodsName != null ? info.goodsName : info.name);
        // The database is queried on every bind, with the goods id as a string and
        // DownloadType.LIVE. A null result shows as 0; for example, three matches show 直播回放3个.
        List<DownloadInfo> lives = mDownloadManager.getDb().queryDownloadInfosLiveComplete(String.valueOf(info.goodsId), DownloadType.LIVE);
        holder.tv_group_count.setText("直播回放" + (lives == null ? 0 : lives.size()) + "个");
        holder.iv_flag.setImageResource(R.drawable.icon_folder_downloaded);
        holder.iv_check.setImageResource(info.selected ? R.drawable.cache_checked : R.drawable.cache_unchecked);
        holder.rl_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.selected = !info.selected;
                // Redraws the whole list rather than one item, then the activity recounts from the
                // updated flags.
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CacheLiveDownloadedActivity.class);
                // The goods id travels as an int extra under GOODS_ID.
                intent.putExtra(CacheLiveDownloadedActivity.GOODS_ID, info.goodsId);
                mContext.startActivity(intent);
            }
        });
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        View rl_check_box;
        ImageView iv_check;
        ImageView iv_flag;
        TextView tv_group_title;
        TextView tv_group_count;

        GroupHolder(View itemView) {
            super(itemView);
            rl_check_box = itemView.findViewById(R.id.rl_check_box);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tv_group_title = (TextView) itemView.findViewById(R.id.tv_group_title);
            tv_group_count = (TextView) itemView.findViewById(R.id.tv_group_count);
        }
    }
}
