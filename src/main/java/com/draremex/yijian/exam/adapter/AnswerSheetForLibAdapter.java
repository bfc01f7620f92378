/*
 * Supplies the cells of an answer sheet grid, one per ExamLib question. getView reuses a recycled
 * cell through the ViewHolder stored in its tag and numbers it startPositon + position + 1. It
 * picks one of four looks (normal, checked, right, error) from the question's record status and
 * the paper and report flags, each in a day or night variant chosen by setSkin. In report mode and
 * when neither flag is set, getView can write a new status into the question's record, so drawing
 * the grid changes the data. The flag setters do not refresh the list, so they must be set before
 * items are drawn.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.BaseViewHolder;

/**
 * 题库答题卡适配器
 */
public class AnswerSheetForLibAdapter extends CustomBaseAdapter<ExamLib> {

    private Context mContext;
    private boolean paper;
    private boolean report;
    private boolean defaultSkin;
    /**
     * Offset added to each cell's number; with an offset of 20, position 0 reads 21.
     */
    private int startPositon;
    private boolean changeSkin;
    /**
     * Pixel sizes from the d_50 and d_40 dimensions, applied to every newly inflated cell.
     */
    private final int cellWidth ;
    private final int cellHeight ;

    public AnswerSheetForLibAdapter(Context context) {
        super(context);
        mContext = context;
        cellWidth = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.d_40);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            // Inflating with a null parent drops the layout's root size, so list layout params of
            // the fixed cell size are set right after.
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellWidth,cellHeight));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The item is stored in the inherited data field, which the rest of this method reads.
        data = getData(position);
        holder.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));
        // A question without a record shows as normal, except that a report marks such single or
        // multiple choice questions as errors.
        if(data.examRecord == null) {
            showNormalStatus(holder);
            if(isReport() && (ExamUtil.isSingleChoiceExam(data) || ExamUtil.isMultiChoiceExam(data))) {
                showErrorStatus(holder);
            }
        } else {

            // A paper outside a report hides correctness: any answered status, whether right,
            // error or not shown, gets the same checked look.
            if(isPaper() && !isReport()) {
                //试卷答题卡适配器
                switch (data.examRecord.getStatus()) {
                    case NORMAL:
                        showNormalStatus(holder);
                        break;
                    case RIGHT:
                    case ERROR:
                    case NOT_SHOW_ANALYZE:
                        showNotShowStatus(holder);
                        break;
                }

            } else {

                // In a report, choice questions still at NOT_SHOW_ANALYZE are graded by comparing
                // examResult with the user's option string, so a key of AB against an answer of AB
                // becomes RIGHT and anything else becomes ERROR. The status is written back into
                // the record, so later binds of that cell skip the comparison. Other question
                // types are set to NOT_SHOW_ANALYZE.
                if(isReport()) {
                    /**
                     * 练习报告的答案卡 特殊处理
                     */
                    if(ExamUtil.isSingleChoiceExam(data) || ExamUtil.isMultiChoiceExam(data)) {
                        if(data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                            String myAnswer = data.examRecord.getUserChoiceOptionString();
                             if(data.examResult.equals(myAnswer)) {
                                 //单选和多选对
                                 data.examRecord.setStatus(ExamUtil.ExamRecordStatus.RIGHT);
                             } else {
                                 data.examRecord.setStatus(ExamUtil.ExamRecordStatus.ERROR);
                             }
                        }
                    } else {
                        data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                    }
                } else if(!ExamUtil.isSingleChoiceExam(data) && !ExamUtil.isMultiChoiceExam(data)) {
                    data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                }
                // Any status not listed falls through to the normal look, the same as NORMAL.
                switch (data.examRecord.getStatus()) {
                    case RIGHT:
                        showRightStatus(holder);
                        break;
                    case ERROR:
                        showErrorStatus(holder);
                        break;
                    case NOT_SHOW_ANALYZE:
                        showNotShowStatus(holder);
                        break;
                    case NORMAL:
                    default:
                        showNormalStatus(holder);
                        break;
                }
            }
        }

        return convertView;
    }

    /**
     * Each show method picks the day drawable and text colour when defaultSkin is true, and the
     * night variants otherwise.
     */
    private void showErrorStatus(ViewHolder holder) {
        if(defaultSkin){
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color
                    .exam_answer_sheet_list_item_status_text_color));
        }else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color
                    .exam_answer_sheet_list_item_status_night_text_color));
        }
    }

    private void showRightStatus(ViewHolder holder) {
        if (defaultSkin){
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color
                    .exam_answer_sheet_list_item_status_text_color));
        }else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color
                    .exam_answer_sheet_list_item_status_night_text_color));
        }


    }

    private void showNotShowStatus(ViewHolder holder) {
        if (defaultSkin){
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_commit_button_bg_color));

        }else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_commit_button_night_bg_color));
        }


    }

    private void showNormalStatus(ViewHolder holder) {


        if(defaultSkin){
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_normal_text_color));
        }else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_normal_night_text_color));
        }






    }

    /**
     * 是否试卷
     * @param paper
     */
    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isPaper() {
        return paper;
    }

    /**
     * 是否报告
     * @param report
     */
    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * True selects the day resources; until this is called defaultSkin is false, so cells use the
     * night look.
     */
    public void setSkin(boolean skin) {
        defaultSkin=skin;
    }

    public void setStartPositon(int positon) {
        startPositon = positon;
    }
    public void setChangeSkin(boolean change) {
        changeSkin = change;
    }
    /**
     * Holds the number text and root box of one cell; it is kept as the cell's tag, so a recycled
     * cell skips the view lookups.
     */
    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View view) {
            super(view);
        }

    }
}
