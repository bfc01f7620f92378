/*
 * Base adapter for an expandable outline, where each ExamTreeData in the list is a group and its
 * children list gives the child rows. Group rows show an arrow that follows the expanded state,
 * the name and a question count. Subclasses build the child rows and implement onScanClick, and
 * may reuse bindNameAndCount and bindScan. Ids are plain positions and not stable.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * An outline tree with the chapters as groups. type 0 chapter practice, 1 error book, 2 favourites;
 * the last two also offer to browse a knowledge point's questions with their answers.
 */
public abstract class OutLineTreeAdapter extends BaseExpandableListAdapter {

    protected Context mContext;
    protected int mType;
    protected int mCategoryId;
    protected int mSubjectId;
    protected ArrayList<ExamTreeData> mDatas = new ArrayList<>();

    protected OutLineTreeAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setDatas(ArrayList<ExamTreeData> datas) {
        // A null list becomes empty. No notifyDataSetChanged is called, so callers refresh the
        // list themselves.
        mDatas = datas != null ? datas : new ArrayList<ExamTreeData>();
    }

    public void setIds(int categoryId, int subjectId) {
        mCategoryId = categoryId;
        mSubjectId = subjectId;
    }

    /** The browse button of a knowledge point was tapped. */
    protected abstract void onScanClick(ExamTreeData data);

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so such a group expands to nothing.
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
        // Positions serve as ids and hasStableIds is false, so rows are not matched by id when the
        // data changes.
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
        bindArrow(convertView, isExpanded);
        bindNameAndCount(convertView, getGroup(groupPosition));
        return convertView;
    }

    /**
     * The down image marks an open group; it is set on every bind since group rows are recycled.
     */
    protected void bindArrow(View row, boolean open) {
        ((ImageView) row.findViewById(R.id.iv_tree_arrow)).setImageResource(open ? R.drawable.exam_tree_first_down : R.drawable.exam_tree_first_pull);
    }

    protected void bindNameAndCount(View row, ExamTreeData data) {
        ((TextView) row.findViewById(R.id.tv_tree_name)).setText(data.name);
        ((TextView) row.findViewById(R.id.tv_tree_count)).setText(mContext.getString(R.string.exam_tree_count, data.examCount));
    }

    /** The browse button of a knowledge point row, hidden in chapter practice. */
    protected void bindScan(View row, final ExamTreeData data) {
        TextView scan = (TextView) row.findViewById(R.id.tv_tree_scan);
        // Any mType other than 0 shows the button, not only 1 and 2.
        scan.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind, so a recycled row reports its current item.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanClick(data);
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list delivers child clicks.
        return true;
    }
}
