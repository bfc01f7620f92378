/*
 * Lists the user's goods by name in a RecyclerView. Each bind stores its goods on the row view,
 * and a single click handler, the adapter itself, reads the goods back. It then passes the row and
 * the goods to the listener set by setOnItemClickListener.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveGoods;

import java.util.ArrayList;

/**
 * The goods the user has bought; a tap opens the goods' modules.
 */
public class StudyMyCourseAdapter extends RecyclerView.Adapter<StudyMyCourseAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<LiveGoods.DataEntity> mList;
    private RecyclerViewOnItemClickListener mListener;

    /**
     * The list may be null; getItemCount then reports no rows.
     */
    public StudyMyCourseAdapter(Context context, ArrayList<LiveGoods.DataEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setData(ArrayList<LiveGoods.DataEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_my_course, parent, false);
        // The listener is attached once per created row; the goods come from the tag, so a
        // recycled row reports what it shows now.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveGoods.DataEntity goods = mList.get(position);
        holder.tv_goods_name.setText(goods.getGoodsName());
        // The tag is refreshed on each bind; onClick relies on it.
        holder.itemView.setTag(goods);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (mListener != null) {
            mListener.setOnItemClickListener(v, (LiveGoods.DataEntity) v.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        mListener = listener;
    }

    public interface RecyclerViewOnItemClickListener {
        /**
         * Called on each row click with the row view and its goods.
         */
        void setOnItemClickListener(View v, LiveGoods.DataEntity dataEntity);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        }
    }
}
