/*
 * Draws a three-level expandable list: groups are chapters, children are section rows, and an open
 * section lists its knowledge points inside its own row. At most one section is open, named by the
 * pair mGroupIndex and mChildIndex. A click on a section row toggles that pair, reports it to the
 * listener and calls notifyDataSetChanged, so every row is bound again and redrawn open or closed.
 * Clicks on a knowledge point and the parent's scan hook are both forwarded to the listener.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * Chapters, sections and knowledge points. A section row opens its knowledge points in place; a
 * knowledge point starts its practice.
 */
public class ThreeLevelOutLineTreeAdapter extends OutLineTreeAdapter {

    public interface OnChildTreeViewClickListener {
        /** examTreeDataList is the sections of the chapter, position the section's index. */
        void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int position);

        void onScanClick(ExamTreeData examTreeData);

        void onExpandGroupIndex(int groupPosition, int childPosition, int childGroupPosition, int childChildPosition);
    }

    private OnChildTreeViewClickListener mListener;
    /**
     * Both indexes at -1 mean no section is open.
     */
    private int mGroupIndex = -1;
    private int mChildIndex = -1;

    public ThreeLevelOutLineTreeAdapter(Context context, int type) {
        super(context, type);
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        mListener = listener;
    }

    /** Keeps the section that was open, so it is open again after the data is refreshed. */
    public void expandListView(int groupPosition, int childPosition, int childGroupPosition, int childChildPosition) {
        mGroupIndex = groupPosition;
        mChildIndex = childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_second, parent, false);
        }
        final ExamTreeData section = getChild(groupPosition, childPosition);
        // open is captured at bind time, so the click toggles against that state. With section
        // (1,2) open, clicking row (1,2) sets both indexes to -1 and closes it. Clicking (0,0)
        // sets them to 0 and 0, which also closes (1,2).
        final boolean open = groupPosition == mGroupIndex && childPosition == mChildIndex;
        bindArrow(convertView, open);
        bindNameAndCount(convertView, section);
        convertView.findViewById(R.id.ll_tree_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupIndex = open ? -1 : groupPosition;
                mChildIndex = open ? -1 : childPosition;
                if (mListener != null) {
                    // The last two arguments are always 0, and a closed state is reported as -1,
                    // -1.
                    mListener.onExpandGroupIndex(mGroupIndex, mChildIndex, 0, 0);
                }
                notifyDataSetChanged();
            }
        });
        LinearLayout third = (LinearLayout) convertView.findViewById(R.id.ll_tree_third);
        // A recycled row may still hold point rows from another section, so the container is
        // emptied on every bind.
        third.removeAllViews();
        if (open && section.children != null) {
            // The listener receives the chapter's whole section list and the section's index, not
            // the index of the point that was clicked.
            final ArrayList<ExamTreeData> sections = getGroup(groupPosition).children;
            for (final ExamTreeData point : section.children) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_child, third, false);
                bindNameAndCount(row, point);
                bindScan(row, point);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Points with no questions (examCount 0) ignore clicks.
                        if (mListener != null && point.examCount > 0) {
                            mListener.onNodeClick(point, sections, childPosition);
                        }
                    }
                });
                third.addView(row);
            }
        }
        return convertView;
    }

    @Override
    protected void onScanClick(ExamTreeData data) {
        if (mListener != null) {
            mListener.onScanClick(data);
        }
    }
}
