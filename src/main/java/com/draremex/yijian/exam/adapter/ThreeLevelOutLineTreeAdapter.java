package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * Chapters, sections and knowledge points. A section row opens its knowledge points in place; a
 * knowledge point starts its practice.
 */
public class ThreeLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    public interface OnChildTreeViewClickListener {
        /** examTreeDataList is the sections of the chapter, position the section's index. */
        void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int position);

        void onScanClick(ExamTreeData examTreeData);

        void onExpandGroupIndex(int groupPosition, int childPosition, int childGroupPosition, int childChildPosition);
    }

    private Context mContext;
    private int mType;
    private int mCategoryId;
    private int mSubjectId;
    private ArrayList<ExamTreeData> mDatas = new ArrayList<>();
    private OnChildTreeViewClickListener mListener;
    private int mGroupIndex = -1;
    private int mChildIndex = -1;

    public ThreeLevelOutLineTreeAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setDatas(ArrayList<ExamTreeData> datas) {
        mDatas = datas != null ? datas : new ArrayList<ExamTreeData>();
    }

    public void setIds(int categoryId, int subjectId) {
        mCategoryId = categoryId;
        mSubjectId = subjectId;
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
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ExamTreeData> children = mDatas.get(groupPosition).children;
        return children == null ? 0 : children.size();
    }

    @Override
    public ExamTreeData getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public ExamTreeData getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_group, parent, false);
        }
        ExamTreeData data = getGroup(groupPosition);
        ((ImageView) convertView.findViewById(R.id.iv_tree_arrow)).setImageResource(isExpanded ? R.drawable.exam_tree_first_down : R.drawable.exam_tree_first_pull);
        ((TextView) convertView.findViewById(R.id.tv_tree_name)).setText(data.name);
        ((TextView) convertView.findViewById(R.id.tv_tree_count)).setText(mContext.getString(R.string.exam_tree_count, data.examCount));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_second, parent, false);
        }
        final ExamTreeData section = getChild(groupPosition, childPosition);
        final boolean open = groupPosition == mGroupIndex && childPosition == mChildIndex;
        ((ImageView) convertView.findViewById(R.id.iv_tree_arrow)).setImageResource(open ? R.drawable.exam_tree_first_down : R.drawable.exam_tree_first_pull);
        ((TextView) convertView.findViewById(R.id.tv_tree_name)).setText(section.name);
        ((TextView) convertView.findViewById(R.id.tv_tree_count)).setText(mContext.getString(R.string.exam_tree_count, section.examCount));
        convertView.findViewById(R.id.ll_tree_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupIndex = open ? -1 : groupPosition;
                mChildIndex = open ? -1 : childPosition;
                if (mListener != null) {
                    mListener.onExpandGroupIndex(mGroupIndex, mChildIndex, 0, 0);
                }
                notifyDataSetChanged();
            }
        });
        LinearLayout third = (LinearLayout) convertView.findViewById(R.id.ll_tree_third);
        third.removeAllViews();
        if (open && section.children != null) {
            final ArrayList<ExamTreeData> sections = getGroup(groupPosition).children;
            for (final ExamTreeData point : section.children) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.item_exam_tree_child, third, false);
                ((TextView) row.findViewById(R.id.tv_tree_name)).setText(point.name);
                ((TextView) row.findViewById(R.id.tv_tree_count)).setText(mContext.getString(R.string.exam_tree_count, point.examCount));
                TextView scan = (TextView) row.findViewById(R.id.tv_tree_scan);
                scan.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onScanClick(point);
                        }
                    }
                });
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
