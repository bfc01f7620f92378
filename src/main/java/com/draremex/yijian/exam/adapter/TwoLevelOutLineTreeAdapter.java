package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * Chapters and their knowledge points. type 0 chapter practice, 1 error book, 2 favourites; the
 * last two also offer to browse a knowledge point's questions with their answers.
 */
public class TwoLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    public interface OnNodeClickListener {
        void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int groupPosition, int childPosition);

        void onExpandGroupIndex(int groupPosition);
    }

    private Context mContext;
    private int mType;
    private int mCategoryId;
    private int mSubjectId;
    private ArrayList<ExamTreeData> mDatas = new ArrayList<>();
    private OnNodeClickListener mListener;

    public TwoLevelOutLineTreeAdapter(Context context, int type) {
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

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        mListener = listener;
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
        ((TextView) convertView.findViewById(R.id.tv_tree_name)).setText(data.name);
        TextView count = (TextView) convertView.findViewById(R.id.tv_tree_count);
        if (mType == 0 && data.correctExamCount > 0) {
            count.setText(mContext.getString(R.string.exam_tree_rate, (int) (data.correctRate * 100)));
        } else {
            count.setText(mContext.getString(R.string.exam_tree_count, data.examCount));
        }
        TextView scan = (TextView) convertView.findViewById(R.id.tv_tree_scan);
        scan.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanExam(data);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && data.examCount > 0) {
                    mListener.onNodeClick(data, mDatas, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    /** Browses the questions of the error book (type 3) or favourites (type 4) with answers. */
    private void scanExam(ExamTreeData data) {
        Intent intent = new Intent(mContext, ExamLibDetailActivity.class);
        intent.putExtra("category_id", mCategoryId);
        intent.putExtra("subject_id", mSubjectId);
        intent.putExtra("browse_mode", 2);
        intent.putExtra("outline_id", data.id);
        intent.putExtra("outline_name", data.name);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type", mType == 1 ? 3 : 4);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
