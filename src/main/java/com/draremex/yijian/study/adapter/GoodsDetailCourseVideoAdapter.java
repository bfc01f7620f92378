/*
 * Shows a list of course modules, each row with its teacher, name and lesson count, and can open a
 * nested list of videos under rows. setData swaps in the module list and refreshes it.
 * setChildData, setChildVisible and setGoodsInfo only store state that the next bind reads, so the
 * caller must trigger a rebind before they show. Each bind of an open row builds a new child
 * adapter over the one shared video list and wires its clicks back to lastChildClickIndex here. A
 * tap on a row hands the row's module, read from the view tag, to the registered module listener.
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

/**
 * 视频列表 adapter
 */
public class GoodsDetailCourseVideoAdapter extends RecyclerView.Adapter<GoodsDetailCourseVideoAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * After setData this holds the caller's list itself, not a copy; getData returns that same
     * list.
     */
    private ArrayList<GoodsModuleVo> goodsModules = new ArrayList<GoodsModuleVo>();
    /**
     * One video list and one moduleId serve every open row, so each open row shows the same
     * videos.
     */
    private ArrayList<VideoVo> videoList = new ArrayList<VideoVo>();
    //上一个孩子节点点击的position位置
    private int lastChildClickIndex;
    /**
     * Null until setModuleClickLister is called; row taps are ignored until then.
     */
    private RecycleModuleClickListener listener;
    private Context mContext;
    /**
     * When true, every row with a non-empty videoList binds expanded. The adapter keeps no per-row
     * selection.
     */
    private boolean isSelected = false;
    /**
     * Only when true do open rows get the goods info and a child click listener, so with false no
     * child row can be marked.
     */
    private boolean clickable;
    private LiveGoods.DataEntity goods;
    private int moduleId;

    public GoodsDetailCourseVideoAdapter(Context mContext, boolean clickable) {
        this.mContext = mContext;
        this.clickable = clickable;
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }

    public void setData(ArrayList<GoodsModuleVo> showList) {
        goodsModules = showList;
        notifyDataSetChanged();
    }
    public ArrayList<GoodsModuleVo> getData(){
        return goodsModules;
    }

    /**
     * 设置视频
     *
     * @param videoList    视频列表
     * @param moduleId     模块 id
     */
    public void setChildData(ArrayList<VideoVo> videoList, int moduleId) {
        // Stores without notifying, so rows already on screen keep their old child list until they
        // are rebound.
        this.videoList = videoList;
        this.moduleId = moduleId;
    }

    public void setChildVisible(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_module, parent, false);
        // The adapter itself handles every row's tap and tells rows apart by the tag set at the
        // end of bind.
        view.setOnClickListener(this);
        GoodsDetailCourseVideoAdapter.ViewHolder holder = new GoodsDetailCourseVideoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        final GoodsModuleVo vo = goodsModules.get(listPosition);
        // Stamps the module with the position it was last bound at; the value goes stale if rows
        // move without a rebind.
        vo.listPosition = listPosition;
        if (vo.teacher != null) {
            holder.teacher_name.setText(vo.teacher.teacherName);
            if (!TextUtils.isEmpty(vo.teacher.imgUrl)) {
                Glide.with(mContext).load(vo.teacher.imgUrl).error(R.drawable.default_avatar).into(holder.teacher_img);
            } else {
                // A recycled holder may still have a load pending from its last item; clearing it
                // first keeps that image from landing over the default avatar.
                Glide.clear(holder.teacher_img);
                holder.teacher_img.setImageResource(R.drawable.default_avatar);
            }
        } else {
            holder.teacher_name.setText("");
            Glide.clear(holder.teacher_img);
            holder.teacher_img.setImageResource(R.drawable.default_avatar);
        }
        holder.module_name.setText(vo.moduleName);
        // For videoTotal 12 this shows "12课时".
        holder.course_hours.setText(vo.videoTotal + "课时");
        holder.course_time.setVisibility(View.GONE);
        holder.line_iv.setVisibility(View.GONE);
        // The test reads adapter-wide state, not this module, so whether a row opens does not
        // depend on which module it shows.
        if (videoList.size() > 0 && (isSelected)) {
            // A fresh layout manager and child adapter are made on each bind, so the nested list
            // starts again from its first row.
            holder.listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            holder.listView.setHasFixedSize(false);
            holder.listView.setItemAnimator(new DefaultItemAnimator());
            final GoodsDetailCourseVideoChildAdapter adapter = new GoodsDetailCourseVideoChildAdapter(mContext, videoList, moduleId);
            holder.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            vo.isSelected = true;
            holder.listView.setVisibility(View.VISIBLE);
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_down);
            holder.live_seleted.setVisibility(View.VISIBLE);
            if (clickable) {
                adapter.setGoodsInfo(goods);
                adapter.setLiveItemClickListener(new GoodsDetailCourseVideoChildAdapter.LiveItemClickListener() {
                    @Override
                    public void setItemClickListener(View view, int position) {
                        // Example: lastChildClickIndex starts at 0. Tapping child 2 marks 2,
                        // refreshes row 2, then refreshes row 0 because 2 differs, and stores 2.
                        // The index lives on this outer adapter, so the child adapters of all open
                        // rows share it.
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
            vo.isSelected = false;
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_pull);
            holder.listView.setVisibility(View.GONE);
            holder.live_seleted.setVisibility(View.INVISIBLE);
        }
        // onClick reads this tag back as the GoodsModuleVo to report.
        holder.itemView.setTag(vo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_teacher_img)
        ImageView teacher_img;
        @Bind(R.id.id_module_name)
        TextView module_name;
        @Bind(R.id.id_teacher_name)
        TextView teacher_name;
        @Bind(R.id.id_course_time)
        TextView course_time;
        @Bind(R.id.id_course_houres)
        TextView course_hours;
        @Bind(R.id.lv_course_live_list)
        RecyclerView listView;
        @Bind(R.id.id_child)
        ImageView iv_to;
        @Bind(R.id.id_selected)
        View live_seleted;
        @Bind(R.id.id_line_vid)
        View line_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return goodsModules.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics agent records the tap before the listener runs.
        VdsAgent.onClick(this, view);
        if (listener != null) {
            // The cast holds because every bind sets the module as the row's tag.
            listener.setModuleClick(view, (GoodsModuleVo) view.getTag());
        }
    }

    public void setModuleClickLister(RecycleModuleClickListener liveClickListener) {
        this.listener = liveClickListener;
    }

    public interface RecycleModuleClickListener {
        void setModuleClick(View view, GoodsModuleVo goodsModuleVo);
    }
}
