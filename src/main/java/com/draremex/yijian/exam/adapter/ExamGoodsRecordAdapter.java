/*
 * Lists exam records in a RecyclerView. Each row shows either the record's subtitle and time or a
 * score and submit date, together with a report link that opens ExamReportForLibActivity for that
 * record. mDoExamType, set through setDoExamType, picks the row layout in onBindViewHolder and is
 * also sent to the report screen, so it affects only rows bound after it is set.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamReportForLibActivity;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

public class ExamGoodsRecordAdapter extends RecyclerView.Adapter<ExamGoodsRecordAdapter.ViewHolder> {

    private ArrayList<RecordVo> recordVos = new ArrayList<>();

    /**
     * Defaults to 0, which gives the score layout. Only the value 1 shows subtitle and time.
     */
    protected int mDoExamType;

    private Context mContext;

    /**
     * The list is stored as given, and getItemCount treats a null list as empty.
     */
    public ExamGoodsRecordAdapter(Context context,ArrayList<RecordVo> recordVos) {
        mContext = context;
        this.recordVos = recordVos;
    }

    /**
     * The previous list, unless it is the same list passed in, is cleared in place before being
     * replaced, so a caller still holding that list will find it empty.
     */
    public void setData(ArrayList<RecordVo> data) {
        if (recordVos != null && recordVos != data) {
            recordVos.clear();
        }
        recordVos = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_paper_recent_history_record,
                        parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final RecordVo dataBean = recordVos.get(position);

        // Type 1 hides the score and puts the subtitle in the title view. Any other type shows a
        // fixed score label, then the score followed by a unit character, then the submit date.
        if (mDoExamType == 1) {
            holder.mTvScore.setVisibility(View.GONE);
            holder.mTvTitle.setText(dataBean.getSubTitle());
            holder.mTvDoExamTime.setText(dataBean.getTime());
        } else {
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText("得分:");
            holder.mTvScore.setText(dataBean.getScore() + "分");
            // submitDate is parsed as a long before formatting, and a non-numeric value throws
            // NumberFormatException. A null date clears the time text.
            if (dataBean.getSubmitDate() != null) {
                holder.mTvDoExamTime.setText(TimeUtils.formatDateYear(Long.parseLong(dataBean.getSubmitDate())));
            } else {
                holder.mTvDoExamTime.setText("");
            }
        }

        //查看试卷报告
        holder.mTvToExamReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // tag is always 1 from this screen, and outline_name and outline_id carry the
                // record's subtitle and business id.
                Intent intent = new Intent(mContext, ExamReportForLibActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("record_id", dataBean.getRecordId());
                intent.putExtra("subject_id", dataBean.getSubjectId());
                intent.putExtra("type", mDoExamType);
                intent.putExtra("outline_name",dataBean.getSubTitle());
                intent.putExtra("outline_id",dataBean.getBusinessId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return recordVos == null ? 0 : recordVos.size();
    }

    /**
     * Does not refresh the list, so rows already on screen keep the previous layout until they are
     * bound again.
     */
    public void setDoExamType(int type) {
        this.mDoExamType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.tv_do_exam_time)
        TextView mTvDoExamTime;
        @Bind(R.id.tv_to_exam_report)
        TextView mTvToExamReport;
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four Bind fields through
            // ExamGoodsRecordAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
