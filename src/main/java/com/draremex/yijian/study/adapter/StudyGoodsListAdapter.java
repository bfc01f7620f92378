/*
 * Shows goods on sale in a ListView, one row per item of a list that setDatas replaces whole. Rows
 * are recycled through a ViewHolder and the picture is loaded with Glide. Each row shows name,
 * topic, price, the number who bought and a kind label.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of goods on sale: first picture, name, topic, price and number sold.
 */
public class StudyGoodsListAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty, not null; setDatas may still set null, which getCount treats as no rows.
     */
    private ArrayList<Goods4SaleVo> mDatas = new ArrayList<>();

    public StudyGoodsListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setDatas(ArrayList<Goods4SaleVo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<Goods4SaleVo> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Goods4SaleVo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids do not follow a goods across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets a holder stored as its tag; a recycled row hands it back, sparing the
        // findViewById calls on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_study_goods_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods4SaleVo goods = mDatas.get(position);
        // Without pictures, the default image is set outright, so a recycled row does not keep the
        // last goods' picture.
        if (goods.headImgUrls != null && goods.headImgUrls.size() > 0) {
            Glide.with(mContext).load(goods.headImgUrls.get(0))
                    .placeholder(R.drawable.study_goods_list_item_default_iv).into(holder.iv_goods_img);
        } else {
            holder.iv_goods_img.setImageResource(R.drawable.study_goods_list_item_default_iv);
        }
        holder.tv_goods_name.setText(goods.goodsName);
        holder.tv_goods_topic.setText(goods.saleTopic);
        // The amount is shown after a yuan sign, formatted by StringUtils.getFloatForTwoDim.
        holder.tv_goods_price.setText("¥" + StringUtils.getFloatForTwoDim(goods.amount));
        holder.tv_goods_sold.setText(goods.virtualSoldNum + "人已购买");
        // Kind 5 shows the recorded-course label; any other kind shows the live label.
        holder.tv_goods_kind.setText(goods.goodsKind == 5 ? "录播" : "直播");
        return convertView;
    }

    /**
     * Caches the six views of a row, looked up once per inflated row.
     */
    static class ViewHolder {
        ImageView iv_goods_img;
        TextView tv_goods_name;
        TextView tv_goods_topic;
        TextView tv_goods_price;
        TextView tv_goods_sold;
        TextView tv_goods_kind;

        ViewHolder(View itemView) {
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_topic = (TextView) itemView.findViewById(R.id.tv_goods_topic);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_goods_sold = (TextView) itemView.findViewById(R.id.tv_goods_sold);
            tv_goods_kind = (TextView) itemView.findViewById(R.id.tv_goods_kind);
        }
    }
}
