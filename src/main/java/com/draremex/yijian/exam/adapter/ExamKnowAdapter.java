/*
 * Feeds a ListView with one row per outline node. Each row shows the node's name and, when
 * statistics are present, its attempt count, correct count, correct rate as a percentage and a
 * status label. getView inflates item_report only for new rows and keeps a ViewHolder in the
 * view's tag; ButterKnife fills that holder's fields. The label's text depends on whether the rate
 * reaches 80 percent. Its colors and background depend on the skin flag that SpUtil returns on
 * each bind.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

/**
 * 知识面分析适配器
 */
public class ExamKnowAdapter extends BaseAdapter {
    private SpUtil spUtils;
    private Context mContext;
    private ArrayList<OutLineTreeNode> list;

    public ExamKnowAdapter(Context context, ArrayList<OutLineTreeNode> list) {
        this.mContext = context;
        this.list = list;
        // The application context, rather than the given one, is handed to SpUtil.
        spUtils = SpUtil.getInstance(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, which indexes the list directly, is never asked
        // for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means there is no recycled row: inflate one and attach a new holder.
        // Otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is set for every row, whether or not statistics exist.
        holder.tvName.setText(list.get(position).outlineName);

        if(list.get(position).outlineStatisticVo != null){
            holder.tvTotalnum.setText(mContext.getString(R.string.exam_report_total_num,list.get(position).outlineStatisticVo.examCount));
            holder.tvRightnum.setText(mContext.getString(R.string.exam_report_right_num,list.get(position).outlineStatisticVo.correctExamCount));
            // correctRate is a fraction and is multiplied by 100 for display, so 0.5 reaches
            // formatDecimal as 50.0.
            holder.tvRightave.setText(mContext.getString(R.string.exam_report_ave_num,String.valueOf(StringUtils.formatDecimal(list.get(position).outlineStatisticVo.correctRate*100,2))));
            // The same scaled rate picks the label: 0.9 gives 90 and the done label, while 0.5
            // gives 50 and the undo label.
            if (list.get(position).outlineStatisticVo.correctRate*100 >= 80) {
                holder.tvShow.setText(R.string.exam_report_export_do);

                // The skin flag is read on every bind, so a skin change shows as rows are rebound.
                if (spUtils.isDefaultSkin()) {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_get_text_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_get_corner);
                } else {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_get_text_night_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_get_night_corner);
                }
            } else {
                holder.tvShow.setText(R.string.exam_report_export_undo);

                if (spUtils.isDefaultSkin()) {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_no_get_stroke_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_no_get_corner);
                } else {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_no_get_stroke_night_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_no_get_night_corner);
                }
            }
        } else {
            // With no statistics, the recycled row's texts are cleared so that values from an
            // earlier item do not remain.
            holder.tvTotalnum.setText("");
            holder.tvRightnum.setText("");
            holder.tvRightave.setText("");
            holder.tvShow.setText("");
            // Resource id 0 removes the background; the text color from an earlier bind is left as
            // it was.
            holder.tvShow.setBackgroundResource(0);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_show)
        TextView tvShow;
        @Bind(R.id.tv_totalnum)
        TextView tvTotalnum;
        @Bind(R.id.tv_rightnum)
        TextView tvRightnum;
        @Bind(R.id.tv_rightave)
        TextView tvRightave;

        ViewHolder(View view) {
            // Fills the five annotated fields from the row view; binding fails if item_report
            // lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
