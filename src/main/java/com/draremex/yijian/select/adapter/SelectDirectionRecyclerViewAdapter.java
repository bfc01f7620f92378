/*
 * Lists exam directions as picture tiles and passes taps to a listener. setData replaces the list
 * and redraws. onBindViewHolder writes the name, chooses a picture from directionId, shows the
 * overlay only on the direction whose id equals SpUtil's stored one, and tags the row view with
 * its bean. Each row view uses this adapter as its click listener, and onClick forwards the tagged
 * bean to the registered RecyclerViewOnItemClickListener.
 */
package com.draremex.yijian.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class SelectDirectionRecyclerViewAdapter extends RecyclerView.Adapter<SelectDirectionRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Initialised empty so getItemCount and onClick work before any data arrives. A later
     * setData(null) is handled by the null check in getItemCount.
     */
    private ArrayList<GetDirectionsResponse.DataBean> mExamDirectionBeanList = new ArrayList<>();
    private Context mContext;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    public SelectDirectionRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<GetDirectionsResponse.DataBean> mExamDirectionBeanList) {
        // The old list is cleared only when it differs from the new one and holds items.
        // Re-passing the same list skips the clear, which would otherwise wipe the data just
        // supplied. Whoever else holds the old list sees it emptied.
        if (this.mExamDirectionBeanList != null && this.mExamDirectionBeanList != mExamDirectionBeanList
                && this.mExamDirectionBeanList.size() > 0) {
            this.mExamDirectionBeanList.clear();
        }
        this.mExamDirectionBeanList = mExamDirectionBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_direction, parent, false);
        // The same adapter listens on every row, and which direction was tapped comes from the
        // row's tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDirectionsResponse.DataBean examDirectionBean = mExamDirectionBeanList.get(position);
        holder.mTvExamDirectionName.setText(examDirectionBean.directionName);
        // Pairs of directionIds share one picture. For example, 595 and 615 both get the shizheng
        // image, while an unlisted id such as 700 keeps default_avatar.
        int imgPic = R.drawable.default_avatar;
        switch (examDirectionBean.directionId) {
            case 595:
            case 615:
                //市政
                imgPic = R.drawable.select_direction_shizheng_shiwu;
                break;
            case 599:
            case 613:
                //公路
                imgPic = R.drawable.select_direction_gonglu_shiwu;
                break;
            case 601:
            case 609:
                //建筑
                imgPic = R.drawable.select_direction_jianzhu_shiwu;
                break;
            case 603:
            case 611:
                //机电
                imgPic = R.drawable.select_direction_jidian_shiwu;
                break;
            case 605:
                //通信
                imgPic = R.drawable.select_direction_tongxin_shiwu;
                break;
            case 607:
            case 617:
                //水利
                imgPic = R.drawable.select_direction_shuili_shiwu;
                break;
            case 641://中医药
                imgPic = R.drawable.select_direction_chinese_medicine;
                break;
            case 643://西医药
                imgPic = R.drawable.select_direction_western_medicine;
                break;
        }
        holder.mIvSelectExamDirection.setImageResource(imgPic);
        SpUtil spUtil = SpUtil.getInstance(mContext);
        // A stored id of -1 means nothing is selected, so the overlay stays hidden. Both outcomes
        // set visibility, because recycled holders may carry VISIBLE over from another row.
        if (spUtil.getDirectionId() != -1) {
            if (spUtil.getDirectionId() == examDirectionBean.directionId) {
                holder.mIvSelectExamDirectionOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.mIvSelectExamDirectionOverlay.setVisibility(View.GONE);
            }
        } else {
            holder.mIvSelectExamDirectionOverlay.setVisibility(View.GONE);
        }
        // Read back in onClick to identify the tapped direction.
        holder.itemView.setTag(examDirectionBean);
    }

    @Override
    public int getItemCount() {
        return mExamDirectionBeanList == null ? 0 : mExamDirectionBeanList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Called ahead of the filters below, so ignored taps reach it as well.
        VdsAgent.onClick(this, v);
        // Taps that isFastDoubleClick(1000) reports as repeats stop here.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }
        // An empty list means there is no bean to hand over.
        if (mExamDirectionBeanList.size() == 0) {
            return;
        }
        if (recyclerViewOnItemClickListener != null) {
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (GetDirectionsResponse.DataBean) v.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_select_direction_pic)
        ImageView mIvSelectExamDirection;
        @Bind(R.id.iv_item_select_direction_overlay)
        ImageView mIvSelectExamDirectionOverlay;
        @Bind(R.id.tv_item_select_direction_name)
        TextView mTvExamDirectionName;
        @Bind(R.id.ll_item_select_direction_root)
        LinearLayout mItemSelectExamDirection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row view and the direction bean from its tag once for each accepted tap.
     */
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, GetDirectionsResponse.DataBean dataBean);
    }
}
