/*
 * Draws chapters as groups and their knowledge points as child rows on top of the shared tree
 * adapter. Each time a group is drawn expanded, its position is reported to the listener. A child
 * row shows its count, or in chapter practice (type 0) the correct rate. A click passes the point,
 * the whole chapter list and both positions to the listener. The scan hook opens the question
 * browser for that point.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * Chapters and their knowledge points. type 0 chapter practice, 1 error book, 2 favourites; the
 * last two also offer to browse a knowledge point's questions with their answers.
 */
public class TwoLevelOutLineTreeAdapter extends OutLineTreeAdapter {

    public interface OnNodeClickListener {
        void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int groupPosition, int childPosition);

        void onExpandGroupIndex(int groupPosition);
    }

    private OnNodeClickListener mListener;

    public TwoLevelOutLineTreeAdapter(Context context, int type) {
        super(context, type);
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        // This runs on every bind of an expanded group, not only when it opens, so the listener
        // can be called many times for the same position.
        if (isExpanded && mListener != null) {
            mListener.onExpandGroupIndex(groupPosition);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_child, parent, false);
        }
        final ExamTreeData data = getChild(groupPosition, childPosition);
        bindNameAndCount(convertView, data);
        // The rate replaces the count once the user has any right answer, and it is truncated, not
        // rounded. For example, a correctRate of 0.756 gives (int) 75.6 = 75.
        if (mType == 0 && data.correctExamCount > 0) {
            ((TextView) convertView.findViewById(R.id.tv_tree_count)).setText(mContext.getString(R.string.exam_tree_rate, (int) (data.correctRate * 100)));
        }
        bindScan(convertView, data);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points with no questions ignore clicks. mDatas, the adapter's whole chapter
                // list, is passed with both positions.
                if (mListener != null && data.examCount > 0) {
                    mListener.onNodeClick(data, mDatas, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    /** Browses the questions of the error book (type 3) or favourites (type 4) with answers. */
    @Override
    protected void onScanClick(ExamTreeData data) {
        Intent intent = new Intent(mContext, ExamLibDetailActivity.class);
        intent.putExtra("category_id", mCategoryId);
        intent.putExtra("subject_id", mSubjectId);
        intent.putExtra("browse_mode", 2);
        intent.putExtra("outline_id", data.id);
        intent.putExtra("outline_name", data.name);
        intent.putExtra("exam_type", "exam_lib_enter");
        // Type 1 is sent as 3, and any other type, including 0, is sent as 4.
        intent.putExtra("type", mType == 1 ? 3 : 4);
        mContext.startActivity(intent);
    }
}
