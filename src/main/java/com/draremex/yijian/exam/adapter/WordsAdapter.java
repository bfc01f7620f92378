/*
 * Lists outline entries as tappable names, using one of two row layouts depending on whether the
 * entry has videos. getViewTypeCount and getItemViewType tell the ListView about the two layouts,
 * so a recycled view always matches its position's type, and getView inflates a layout only for
 * new rows. Each bind sets a click listener that passes the position's entry to the registered
 * OnWordsItemClickListener. It also sizes the text from the font-size setting stored in SpUtil.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

public class WordsAdapter extends BaseAdapter{
    private OnWordsItemClickListener onWordsItemClickListener;
    private Context mContext;
    private List<ExamLib.OutlineVosEntity> outlineVos;
    private SpUtil spUtils;

    public WordsAdapter(Context context, List<ExamLib.OutlineVosEntity> outlineVos) {
        mContext = context;
        this.outlineVos = outlineVos;
        spUtils = SpUtil.getInstance(mContext.getApplicationContext());
    }

    public void setOnItemClickListener(OnWordsItemClickListener onWordsItemClickListener) {
        this.onWordsItemClickListener = onWordsItemClickListener;
    }

    @Override
    public int getCount() {
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public String getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return outlineVos.get(position).outlineName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for entries whose videoCount is above 0, type 1 otherwise; both stay below
        // getViewTypeCount's 2.
        return outlineVos.get(position).videoCount > 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view;
            // The layout is chosen from the item: entries with videos get item_outline_analysis.
            // getItemViewType makes the same split, so a recycled row has its item's layout.
            if(outlineVos.get(position).videoCount>0){
                view = View.inflate(mContext, R.layout.item_outline_analysis, null);
            }else{
                view = View.inflate(mContext, R.layout.item_tag_style_report, null);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind, so the captured position always matches the item
        // now shown, replacing the one left from the recycled row.
        holder.mTvItemOutlineName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With no listener registered, taps do nothing.
                if (onWordsItemClickListener != null) {
                    onWordsItemClickListener.onItemClick(outlineVos.get(position));
                }
            }
        });
        holder.mTvItemOutlineName.setText( outlineVos.get(position).outlineName);

        // The setting maps small, middle and large to the sp_13, sp_14 and sp_15 dimensions. Any
        // other value leaves the size as the layout or the last bind set it.
        String fontSize = spUtils.getFontSize();
        if ("small".equals(fontSize)) {
            holder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
        } else if ("middle".equals(fontSize)) {
            holder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
        } else if ("large".equals(fontSize)) {
            holder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        }
        return convertView;
    }

    private float getFontSize(int resId) {
        // getDimension returns pixels, which is why setTextSize is called with COMPLEX_UNIT_PX.
        return mContext.getResources().getDimension(resId);
    }

    public static class ViewHolder {

        @Bind(R.id.tv_item_outline_name)
        TextView mTvItemOutlineName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnWordsItemClickListener{
        /**
         * Receives the whole tapped entry, not just its name.
         */
        void onItemClick(ExamLib.OutlineVosEntity outlineName);
    }
}
