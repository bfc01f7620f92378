/*
 * Lists the videos of one module, numbering them from 1 and showing each one's name, exam year,
 * length and teacher. The list is copied into courseList at construction and by setData.
 * setPosition marks one row to highlight and show its play area, but the caller must refresh rows
 * itself. A tap on a row reports its position to LiveItemClickListener through the view tag. A tap
 * on the play area opens VideoActivity with the whole list, or shows a toast when the network is
 * down.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.VideoActivity;

import java.util.ArrayList;

/**
 * 课程视频二级列表
 */
public class GoodsDetailCourseVideoChildAdapter extends RecyclerView.Adapter<GoodsDetailCourseVideoChildAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * This is the adapter's own list, cleared and refilled on each load, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<VideoVo> courseList = new ArrayList<VideoVo>();
    private LiveItemClickListener liveItemClickListener;
    private Context mContext;
    /**
     * -1 means no row is marked; setPosition sets it and onBindViewHolder compares it with each
     * position.
     */
    private int indexs = -1;
    private LiveGoods.DataEntity goods;
    private int moduleId;

    public GoodsDetailCourseVideoChildAdapter(Context context, ArrayList<VideoVo> showList, int moduleId) {
        mContext = context;
        this.moduleId = moduleId;
        addModuleToList(showList);
    }
    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }

    public void setData(ArrayList<VideoVo> showList) {
        addModuleToList(showList);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes each call a replacement, not an append; a null list fails in addAll.
     */
    private void addModuleToList(ArrayList<VideoVo> videoList) {
        courseList.clear();
        courseList.addAll(videoList);
    }

    /**
     * Only stores the index; the outer adapter's click handler refreshes the old and new rows
     * after calling this.
     */
    public void setPosition(int position) {
        indexs = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_child_list, parent, false);
        view.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VideoVo videoVo = courseList.get(position);
        holder.course_name.setText(videoVo.videoName);
        holder.day_time.setText(videoVo.examYear + "试题"); //day time
        holder.hour_time.setText("时长:" + TimeUtils.getTime2(videoVo.duration));
        holder.course_teacher_name.setText(videoVo.keynoteTeacher);
        // Position 0 shows "1", and position 4 shows "5".
        holder.tv_course_position.setText((position + 1) + "");
        holder.live_status.setVisibility(View.GONE);
        // Only the marked row gets the click color and its play area; the others get the child
        // color and hide it, which also resets recycled holders.
        if (indexs == position) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_click_top_bg_color));
            holder.in_live_layout.setVisibility(View.VISIBLE);
            holder.look_sp_layout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
            holder.in_live_layout.setVisibility(View.GONE);
            holder.look_sp_layout.setVisibility(View.GONE);
        }
        // Whichever branch ran above, look_sp_layout ends up hidden, so only in_live_layout
        // depends on the mark.
        holder.look_sp_layout.setVisibility(View.GONE);
        holder.name_lv.setText("录播");
        // A new listener is created on every bind and captures this row's videoVo. A recycled
        // holder therefore opens the item it currently shows.
        holder.in_live_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Toast toast = Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT);
                    // makeText returns a Toast, so this branch shows it through the analytics
                    // agent.
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("from", 4);
                    intent.putExtra("module_id", moduleId);
                    intent.putExtra("subject_id", videoVo.subjectId);
                    intent.putExtra("subject_name", videoVo.calssType);
                    // The whole courseList is converted and sent, not just the tapped video, while
                    // the subject id and name come from the tapped item.
                    intent.putExtra("video_list", BeanUtil.converNewVideoList(courseList));
                    mContext.startActivity(intent);
                }
            }
        });
        // onClick reads this back as the position to report; it is set at bind and goes stale if
        // rows shift without a rebind.
        holder.itemView.setTag(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_course_time_day)
        TextView day_time;//时间
        @Bind(R.id.id_course_time_hour)
        TextView hour_time;//小时
        @Bind(R.id.id_course_name)
        TextView course_name;//课程名称
        @Bind(R.id.id_course_teacher_name)
        TextView course_teacher_name;//老师名称
        @Bind(R.id.tv_course_position)
        TextView tv_course_position;//序号
        @Bind(R.id.id_in_live)
        LinearLayout in_live_layout;
        @Bind(R.id.id_look_sp)
        LinearLayout look_sp_layout;
        @Bind(R.id.id_live_status)
        TextView live_status;
        @Bind(R.id.id_name_ll)
        TextView name_lv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (liveItemClickListener != null) {
            // The tag is unboxed to int; every bound row carries an Integer tag.
            liveItemClickListener.setItemClickListener(view, (Integer) view.getTag());
        }
    }

    public void setLiveItemClickListener(LiveItemClickListener liveListener) {
        liveItemClickListener = liveListener;
    }

    /**
     * call back
     */
    public interface LiveItemClickListener {
        void setItemClickListener(View view, int position);
    }
}
