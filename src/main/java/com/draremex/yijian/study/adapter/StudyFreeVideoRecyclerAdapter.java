/*
 * Shows free video modules, one row per GoodsModuleVo, with subject, module, planned class hours
 * and a learner count. The learner count is not read from the data: it is a fixed base chosen by
 * row position plus 50 for each day that has passed since a fixed start day, counted by
 * getTimeDiff. Tapping a row opens VideoActivity for that subject and module.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.video.activity.VideoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StudyFreeVideoRecyclerAdapter extends RecyclerView.Adapter<StudyFreeVideoRecyclerAdapter.RecyclerHolder> {
    private Context mContext;
    private ArrayList<GoodsModuleVo> mList = new ArrayList<>();
    /**
     * The same pattern formats today and parses the start day in getTimeDiff, so both strings
     * share one format.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
    private final int TYPE_1 = 1;

    public StudyFreeVideoRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<GoodsModuleVo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns TYPE_1 for every position, so this branch always inflates the
        // row layout.
        switch (viewType) {
            case TYPE_1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_study_free_video_list_view, parent, false);
                break;
            default:
                break;
        }
        return new RecyclerHolder(view, viewType);
    }


    @Override
    public int getItemCount() {
        // A null list passed to setData shows as empty here instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        final GoodsModuleVo vo = mList.get(position);
        holder.tv_subject_name.setText(vo.subjectName);
        holder.tv_module_name.setText(vo.moduleName);
        holder.tv_couse_hourse.setText(vo.planClassHour + "课时");
        String dayStr = getTimeDiff("2017-06-01", format.format(new Date()));
        // These are the bases for the first eight rows; with 10 days passed, row 2 shows 1100 + 50
        // × 10 = 1600.
        int[] studyCounts = {1000, 1030, 1100, 1005, 1065, 1201, 1405, 1009};
        for(int i = 0; i < 8; i++){
            studyCounts[i] = studyCounts[i] + (50 * Integer.parseInt(dayStr));
        }
        // Rows past index 7 reuse base index 1, so row 9 shows 1030 plus the same daily increase.
        int min = position > 7 ? 1 : position;
        holder.tv_student_count.setText(studyCounts[min] + "人在学习");

        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("subject_id", vo.subjectId);
                intent.putExtra("module_id", vo.moduleId);
                intent.putExtra("INTEGRAL_COURSE", false);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the whole days from start to end as a string, found by dividing the millisecond gap
     * by 86,400,000 and truncating. Both strings must match the yyyy-MM-d pattern, and on a parse
     * failure the stack trace is printed and null is returned.
     */
    public String getTimeDiff(String start, String end) {
        String dayStr = null;
        try {
            Long startMillis = format.parse(start).getTime();
            Long endMillis = format.parse(end).getTime();
            Long day = (endMillis - startMillis) / (1000 * 60 * 60 * 24);
            dayStr = day + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayStr;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        private LinearLayout root_layout;
        private TextView tv_subject_name;
        private TextView tv_module_name;
        private TextView tv_couse_hourse;
        private TextView tv_student_count;

        public RecyclerHolder(View itemView, int type) {
            super(itemView);
            tv_subject_name = (TextView) itemView.findViewById(R.id.id_subject_name);
            tv_module_name = (TextView) itemView.findViewById(R.id.id_module_name);
            tv_couse_hourse = (TextView) itemView.findViewById(R.id.id_module_hours);
            tv_student_count = (TextView) itemView.findViewById(R.id.id_module_per);
            root_layout = (LinearLayout) itemView.findViewById(R.id.id_free_video_layout);
        }
    }
}
