/*
 * Shows exam categories as a list of picture tiles and reports taps on them. setData swaps in a
 * new list and redraws. onBindViewHolder fills each row with the name, a picture chosen by
 * categoryId, and an overlay visible only on the category matching the id stored in SpUtil, then
 * tags the row view with its bean. Every row shares this adapter as its click listener, and
 * onClick reads that tag back and hands it to the registered RecyclerViewOnItemClickListener.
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

public class SelectCategoryRecyclerViewAdapter extends RecyclerView.Adapter<SelectCategoryRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Starts as an empty list, so counting and clicking work before setData. setData may later
     * store null, which getItemCount treats as zero rows.
     */
    private ArrayList<GetDirectionsResponse.DataBean> mCategoryBeanList = new ArrayList<>();
    private Context mContext;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    public SelectCategoryRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<GetDirectionsResponse.DataBean> mCategoryBeanList) {
        // Only a different, non-empty previous list is cleared. Passing the same instance again
        // skips the clear, which would otherwise empty the incoming data too. Any other holder of
        // the previous list sees it emptied.
        if (this.mCategoryBeanList != null && this.mCategoryBeanList != mCategoryBeanList
                && this.mCategoryBeanList.size() > 0) {
            this.mCategoryBeanList.clear();
        }
        this.mCategoryBeanList = mCategoryBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_category, parent, false);
        // One listener serves all rows, and the row is identified through the view tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDirectionsResponse.DataBean categoryDirection = mCategoryBeanList.get(position);
        holder.mTvExamDirectionName.setText(categoryDirection.directionName);

        // Ids without a picture case keep this default. For example, categoryId 1 shows
        // default_avatar and 9 shows the yijian picture.
        int imgPic = R.drawable.default_avatar;
        switch (categoryDirection.categoryId) {

            case 1://暂无
                break;
            case 2://暂无
                break;
            case 3://会计从业
                imgPic = R.drawable.select_category_item_kuaijicongye;
                break;
            case 4://暂无
                break;
            case 5://暂无
                break;
            case 6://暂无
                break;
            case 7://注册会计师
                imgPic = R.drawable.select_category_item_zhucekuaiji;
                break;
            case 8://暂无
                break;
            case 9://一级建造师
                imgPic = R.drawable.select_category_item_yijian;
                break;
            case 10://暂无
                break;
            case 11://暂无
                break;
            case 12://暂无
                break;
            case 13://暂无
                break;
            case 14://初级会计
                imgPic = R.drawable.select_category_item_chujikuaiji;
                break;
            case 15://暂无
                break;
            case 16://二级建造师
                imgPic = R.drawable.select_category_item_erjian;
                break;
            case 100175://消防
                imgPic = R.drawable.select_category_item_xiaofang;
                break;
        }
        holder.mIvSelectExamDirection.setImageResource(imgPic);
        SpUtil spUtil = SpUtil.getInstance(mContext);
        // -1 means no category is stored, so no row is marked. Every branch sets visibility
        // explicitly, because a recycled holder may still show the overlay from an earlier row.
        if (spUtil.getCategoryId() != -1) {
            if (spUtil.getCategoryId() == categoryDirection.categoryId) {
                holder.mIvSelectExamDirectionOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.mIvSelectExamDirectionOverlay.setVisibility(View.GONE);
            }
        } else {
            holder.mIvSelectExamDirectionOverlay.setVisibility(View.GONE);
        }
        // onClick reads this tag back to know which category was tapped.
        holder.itemView.setTag(categoryDirection);
    }

    @Override
    public int getItemCount() {
        return mCategoryBeanList == null ? 0 : mCategoryBeanList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before the checks below, so it is called for ignored taps too.
        VdsAgent.onClick(this, v);
        // A tap that isFastDoubleClick(1000) flags as a repeat is dropped before reaching the
        // listener.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }
        // With no rows there is no bean to report.
        if (mCategoryBeanList.size() == 0) {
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
     * Callback invoked once per accepted tap with the row view and the category bean stored in its
     * tag.
     */
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, GetDirectionsResponse.DataBean dataBean);
    }
}
