/*
 * Feeds a RecyclerView one row per TeacherVo, showing the teacher's name, avatar and introduction.
 * The list starts empty, so getItemCount returns zero until setData supplies one; setData then
 * asks the view to rebind. onCreateViewHolder inflates a row whose ViewHolder binds its three
 * views, and onBindViewHolder fills them from the item at the given position, loading the avatar
 * through Glide.
 */
package com.draremex.yijian.study.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.TeacherVo;

import java.util.ArrayList;

public class GoodsDetailTeacherAdapter extends RecyclerView.Adapter<GoodsDetailTeacherAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<TeacherVo> teacherList;

    public GoodsDetailTeacherAdapter(Context context){
        this.teacherList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so every later count and bind reads that
     * same list.
     */
    public void setData(ArrayList<TeacherVo> list){
        this.teacherList = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @Bind(R.id.civ_teacher_img)
        ImageView civ_teacher_img;
        @Bind(R.id.tv_teacher_info)
        TextView tv_teacher_info;

        public ViewHolder(View view){
            super(view);
            // Fills the three @Bind fields from this row view; this must happen before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_study_goods_course_teacher, parent, false);
        ViewHolder tvh = new ViewHolder(v);
        return tvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_teacher_name.setText(teacherList.get(position).teacherName);
        // If the image load fails, Glide shows default_avatar instead.
        Glide.with(mContext).load(teacherList.get(position).imgUrl).error(R.drawable.default_avatar).into(holder.civ_teacher_img);
        holder.tv_teacher_info.setText(teacherList.get(position).introduction);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so an empty list shows no rows.
        return teacherList.size();
    }
}
