/*
 * Lists a product's course modules, each with an expandable nested list of live lessons. setData
 * supplies the modules. setChildData and setChildVisible set one lesson list and one expanded flag
 * that every row shares. When the flag is true and the list is non-empty, each bound row shows the
 * same lessons through a new GoodsDetailCourseAdapter; otherwise each row is collapsed. A row
 * click hands the GoodsModuleVo stored as the row's tag to the RecycleModuleClickListener.
 * setChildData and setChildVisible do not notify, so their changes appear on the next bind.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

/**
 * 类描述: 商品直播课一级列表适配器
 */
public class GoodsDetailCourseModuleAdapter extends RecyclerView.Adapter<GoodsDetailCourseModuleAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private ArrayList<GoodsModuleVo> goodsModules = new ArrayList<>();
    private RecycleModuleClickListener listener;
    private LiveGoods.DataEntity goods;
    /**
     * One lesson list for all rows, not one per module. It is held by reference, so changes the
     * caller makes show on the next bind.
     */
    private ArrayList<LiveVo> liveList = new ArrayList<>();
    /**
     * Expanded flag applied to every row when it is bound.
     */
    private boolean isSelected = false;
    /**
     * When false, child adapters get no goods and no click listener, so lessons cannot be
     * selected.
     */
    private boolean clickable;
    /**
     * Position of the last child row clicked, starting at 0. It is used to repaint the previous
     * selection when another row is picked.
     */
    private int lastChildClickIndex;

    public GoodsDetailCourseModuleAdapter(Context context, boolean clickable) {
        this.mContext = context;
        this.clickable = clickable;
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }

    /**
     * Keeps the caller's list by reference, so getData returns the same object. A null list would
     * fail in getItemCount.
     */
    public void setData(ArrayList<GoodsModuleVo> goodsModuleList) {
        this.goodsModules = goodsModuleList;
        notifyDataSetChanged();
    }

    public ArrayList<GoodsModuleVo> getData() {
        return goodsModules;
    }

    public void setChildData(ArrayList<LiveVo> liveList) {
        this.liveList = liveList;
    }

    public void setChildVisible(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_module, parent, false);
        rootView.setOnClickListener(this);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {
        final GoodsModuleVo goodsModuleVo = goodsModules.get(listPosition);
        // Writes the position back into the item, so every bind updates the module with its
        // current index.
        goodsModuleVo.listPosition = listPosition;
        // The teacher name is set whenever a teacher exists. Without an avatar URL, the default
        // avatar is set.
        if (goodsModuleVo.teacher != null){
            holder.teacher_name.setText(goodsModuleVo.teacher.teacherName);
            if (!TextUtils.isEmpty(goodsModuleVo.teacher.imgUrl)) {// 先判断老师的头像是否为空
                Glide.with(mContext).load(goodsModuleVo.teacher.imgUrl)
                        .error(R.drawable.default_avatar)
                        .into(holder.teacher_img);
            }else{
                holder.teacher_img.setImageResource(R.drawable.default_avatar);
            }
        }else{
            holder.teacher_name.setText("");
            holder.teacher_img.setImageResource(R.drawable.default_avatar);
        }

        holder.module_name.setText(goodsModuleVo.moduleName);// 商品模块名称
        // liveTotal is shown as given, followed by the unit: 12 reads 12课时.
        holder.course_hours.setText(goodsModuleVo.liveTotal + "课时");

        // Both dates must be non-empty and longer than 5 characters. The end date drops its first
        // 5 characters, so a 10-character value shows its last 5. Otherwise course_time is
        // cleared.
        holder.course_time.setText("");
        if (!TextUtils.isEmpty(goodsModuleVo.predictLiveStartDate) && !TextUtils.isEmpty(goodsModuleVo.predictLiveEndDate)) {
            if (goodsModuleVo.predictLiveStartDate.length() > 5 && goodsModuleVo.predictLiveEndDate.length() > 5) {
                holder.course_time.setText(
                        goodsModuleVo.predictLiveStartDate + "  至  " + goodsModuleVo.predictLiveEndDate.substring(5));
            }
        }

        // Needs both a non-empty shared list and the flag. If either is missing, the row
        // collapses.
        if (liveList.size() > 0 && isSelected) {


            // A new layout manager, animator and adapter are created on every bind, so the
            // selected lesson is lost whenever the row rebinds.
            holder.listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            holder.listView.setHasFixedSize(false);
            holder.listView.setItemAnimator(new DefaultItemAnimator());

            final GoodsDetailCourseAdapter adapter = new GoodsDetailCourseAdapter(mContext, liveList);
            holder.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The module's isSelected mirrors what this bind showed: true here and false in the
            // else branch.
            goodsModuleVo.isSelected = true;
            holder.listView.setVisibility(View.VISIBLE);
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_down);
            holder.live_seleted.setVisibility(View.VISIBLE);

            if (clickable) {
                // 直播子项点击事件
                if (goods != null) {
                    adapter.setGoodsInfo(goods);
                }
                adapter.setLiveItemClickListener(new GoodsDetailCourseAdapter.LiveItemClickListener() {
                    @Override
                    public void setItemClickListener(View view, int position) {
                        // Moves the highlight by repainting the clicked row and then the previous
                        // one, unless it is the same row. Clicking 2 after 0 refreshes rows 2 and
                        // 0. lastChildClickIndex belongs to this adapter, so the nested adapters
                        // of every row share it.
                        adapter.setPosition(position);
                        adapter.notifyItemChanged(position);
                        if (lastChildClickIndex != position) {
                            adapter.notifyItemChanged(lastChildClickIndex);
                        }
                        lastChildClickIndex = position;
                    }
                });
            }
        } else {

            goodsModuleVo.isSelected = false;
            // The collapsed state switches the arrow to the pull drawable and hides the nested
            // list.
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_pull);
            holder.listView.setVisibility(View.GONE);
            holder.live_seleted.setVisibility(View.INVISIBLE);
        }

        // onClick casts this tag back to GoodsModuleVo, so the tag must stay the module object.
        holder.itemView.setTag(goodsModuleVo);

    }

    @Override
    public int getItemCount() {
        return goodsModules.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {// 点击item子项
            listener.setModuleClick(v, (GoodsModuleVo) v.getTag());
        }
    }

    public void setModuleClickLister(RecycleModuleClickListener listener) {
        this.listener = listener;
    }

    public interface RecycleModuleClickListener {
        void setModuleClick(View view, GoodsModuleVo goodsModuleVo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_teacher_img)
        ImageView teacher_img;// 老师头像
        @Bind(R.id.id_module_name)
        TextView module_name;// 模块名称
        @Bind(R.id.id_teacher_name)
        TextView teacher_name;// 老师名称
        @Bind(R.id.id_course_time)
        TextView course_time;// 课程时间
        @Bind(R.id.id_course_houres)
        TextView course_hours;// 课程课时数
        /**
         * Arrow image that switches between the down and pull drawables with the expansion state.
         */
        @Bind(R.id.id_child)
        ImageView iv_to;

        /**
         * Shown when the row is expanded. When collapsed it is made INVISIBLE, so it still takes
         * up its space.
         */
        @Bind(R.id.id_selected)
        View live_seleted;

        @Bind(R.id.lv_course_live_list)
        RecyclerView listView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
