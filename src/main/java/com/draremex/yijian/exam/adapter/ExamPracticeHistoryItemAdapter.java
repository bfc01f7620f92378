/*
 * Lists practice records, with a date header shown only on records flagged for it. Each row shows
 * a continue prompt or a score. A tap starts an activity chosen by the record's status, passing
 * the record's ids, type and subtitle in the intent.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamReportForLibActivity;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;

/**
 * Practice records under date headers. A finished record opens its report, an unfinished one
 * continues the practice.
 */
public class ExamPracticeHistoryItemAdapter extends CustomBaseAdapter<RecordVo> {

    public ExamPracticeHistoryItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_practice_history, parent, false);
        }
        final RecordVo record = getData(position);
        TextView date = (TextView) convertView.findViewById(R.id.tv_history_date);
        // Visibility is set on every bind because a recycled row may still show an earlier header.
        date.setVisibility(record.isShowHeader() ? View.VISIBLE : View.GONE);
        date.setText(record.getTime());
        ((TextView) convertView.findViewById(R.id.tv_history_title)).setText(record.getSubTitle());
        TextView score = (TextView) convertView.findViewById(R.id.tv_history_score);
        // Only RECORD_FINISHED counts as finished; any other status shows the continue text and
        // reopens the practice.
        boolean finished = record.getStatus() == ExamUtil.RECORD_FINISHED;
        if (!finished) {
            score.setText(R.string.exam_history_continue);
        } else if (record.getType() == 1 || record.getType() == 2) {
            score.setText(context.getString(R.string.exam_history_paper_score, String.valueOf(record.getScore())));
        } else {
            score.setText(context.getString(R.string.exam_history_score, String.valueOf((int) record.getScore())));
        }
        // A new listener is set on each bind and captures this row's record, so a recycled row
        // opens the record it now shows.
        convertView.findViewById(R.id.ll_history_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(record);
            }
        });
        return convertView;
    }

    private void open(RecordVo record) {
        Intent intent;
        if (record.getStatus() == ExamUtil.RECORD_FINISHED) {
            intent = new Intent(context, ExamReportForLibActivity.class);
            intent.putExtra("tag", 1);
        } else {
            intent = new Intent(context, ExamLibDetailActivity.class);
            intent.putExtra("exam_type", "exam_lib_enter");
            // The category comes from SpUtil at tap time, not from the record.
            intent.putExtra("category_id", SpUtil.getInstance(context).getCategoryId());
            intent.putExtra("browse_mode", 0);
        }
        intent.putExtra("record_id", record.getRecordId());
        intent.putExtra("subject_id", record.getSubjectId());
        intent.putExtra("type", record.getType());
        intent.putExtra("outline_id", record.getBusinessId());
        intent.putExtra("outline_name", record.getSubTitle());
        context.startActivity(intent);
    }
}
