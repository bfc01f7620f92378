/*
 * Lists integral video modules, one row per GoodsModuleVo, filling in subject, module, teacher and
 * class hours, and shows the exchange icon only for modules not yet exchanged. The adapter itself
 * is the click listener of every row. onBindViewHolder stores the row's module in the row view's
 * tag, and onClick reads that tag and hands the module to the OnItemClickListener given to
 * setOnItemClickListener. With no listener set, taps are ignored.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;

import java.util.ArrayList;

public class StudyIntegralVideoAdapter extends RecyclerView.Adapter<StudyIntegralVideoAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;

    private ArrayList<GoodsModuleVo> mList = new ArrayList<>();

    public StudyIntegralVideoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<GoodsModuleVo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_integral_video, parent, false);
        // One shared listener serves every row and learns which module was tapped only from the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsModuleVo vo = mList.get(position);

        holder.case_name.setText(vo.subjectName);
        holder.case_title.setText(vo.moduleName);
        holder.case_speak.setText(vo.teacherName);
        // The hours are inserted into the study_integral_video_hours string resource, whose format
        // specifier must match planClassHour.
        holder.case_time.setText(String.format(mContext.getString(R.string.study_integral_video_hours), vo.planClassHour));
        if ("KouDai".equals("YaoShi")) {
            if (vo.subjectId == 729) {
                holder.iv_type.setImageResource(R.drawable.study_integral_ysgl_iv);
            } else if (vo.subjectId == 731) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zhx_iv);
            } else if (vo.subjectId == 733) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zhz_iv);
            } else if (vo.subjectId == 735) {
                holder.iv_type.setImageResource(R.drawable.study_integral_xy1_iv);
            } else if (vo.subjectId == 737) {
                holder.iv_type.setImageResource(R.drawable.study_integral_xy2_iv);
            } else if (vo.subjectId == 739) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zy1_iv);
            } else if (vo.subjectId == 741) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zy2_iv);
            }
        } else if ("KouDai".equals("KouDai")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_kd);
        } else if ("KouDai".equals("SiFa")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_sifa);
        } else if (!"KouDai".equals("YiShi") && !"KouDai".equals("YiXiao") && "KouDai".equals("JianZao")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_jianzao);
        }
        //是否已经兑换
        if (vo.isBuy) {
            //已兑换
            holder.iv_tomato.setVisibility(View.GONE);
        } else {
            //未兑换
            holder.iv_tomato.setVisibility(View.VISIBLE);
        }

        // The tag is set again on every bind so a reused row reports its current module and not
        // the one it showed before.
        holder.itemView.setTag(vo);
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_case_type)
        ImageView iv_type;

        @Bind(R.id.id_case_name)
        TextView case_name;

        @Bind(R.id.id_tomato_need)
        TextView case_tomato_size;

        @Bind(R.id.id_case_title)
        TextView case_title;

        @Bind(R.id.id_case_content)
        TextView case_content;

        @Bind(R.id.id_case_speak)
        TextView case_speak;

        @Bind(R.id.id_case_time)
        TextView case_time;
        @Bind(R.id.id_exchange_tomato)
        ImageView iv_tomato;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through the matching ViewBinder; a missing id
            // raises an error when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.setOnItemClickListener((GoodsModuleVo) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    /**
     * setOnItemClickListener here is called with the tapped module on every row click.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(GoodsModuleVo vo);
    }

}
