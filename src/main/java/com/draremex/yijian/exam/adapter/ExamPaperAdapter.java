/*
 * Grid adapter for any ExamPaperListData list, shared by the true-exam and mock-exam paper
 * screens. Each cell shows the title, the question count and a status line chosen by the paper's
 * state.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamPaperListData;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;

import java.util.List;

/**
 * The papers of a subject in a grid: title, number of questions and the user's state.
 */
public class ExamPaperAdapter<T extends ExamPaperListData> extends CustomBaseAdapter<T> {

    public ExamPaperAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> list) {
        setDatas(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_paper, parent, false);
        }
        data = getData(position);
        ((TextView) convertView.findViewById(R.id.tv_paper_title)).setText(data.title);
        ((TextView) convertView.findViewById(R.id.tv_paper_count)).setText(context.getString(R.string.exam_paper_count, data.examquestionSubNum));
        TextView status = (TextView) convertView.findViewById(R.id.tv_paper_status);
        // Status 4 means finished and shows the score even when doneCount is 0. Otherwise a
        // doneCount above 0 gives the in-progress text (e.g. 3 answered), and 0 gives the
        // not-started text.
        if (data.status == 4) {
            status.setText(context.getString(R.string.exam_paper_done, String.valueOf(data.score)));
        } else if (data.doneCount > 0) {
            status.setText(context.getString(R.string.exam_paper_doing, data.doneCount));
        } else {
            status.setText(R.string.exam_paper_not_started);
        }
        return convertView;
    }
}
