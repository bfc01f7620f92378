/*
 * Fills an expandable list where each group is an exam module from examModules and each child is
 * one of that module's papers. When isClickAble is set, getGroupView sums the papers' statistics
 * into a score label and a done/not-done icon. getChildView shows action buttons only on the one
 * child named by setClickPosition, and those buttons open either the paper detail screen through
 * toExamDetail or the record screen. setData swaps the list and refreshes, but setClickPosition
 * only stores the position, so the caller must refresh the list for a new highlight to appear.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamGoodsRecordActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;

import java.util.ArrayList;

public class GoodsExamExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the list passed to setData itself rather than a copy, and getData returns that same
     * reference, so outside edits change what the list shows.
     */
    private ArrayList<GoodsModuleDetailVo> examModules;
    private Context mContext;
    /**
     * Group and child position of the highlighted paper; -1 in both means no row is highlighted,
     * because positions start at 0.
     */
    private int groupId = -1;
    private int childId = -1;
    /**
     * When false, getGroupView skips the score and status icon, so those views stay as the layout
     * inflates them.
     */
    private boolean isClickAble;

    public GoodsExamExpandListAdapter(Context context, boolean isClickAble) {
        examModules = new ArrayList<GoodsModuleDetailVo>();

        this.mContext = context;
        this.isClickAble = isClickAble;
    }

    public void setData(ArrayList<GoodsModuleDetailVo> examModules) {
        this.examModules = examModules;
        notifyDataSetChanged();
    }

    public ArrayList<GoodsModuleDetailVo> getData() {
        return this.examModules;
    }

    public void setClickPosition(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    @Override
    public int getGroupCount() {
        return examModules.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A module whose papers is null shows as a group with no children, so getChild and
        // getChildView are never asked for its rows.
        return examModules.get(groupPosition).papers != null ? examModules.get(groupPosition).papers
            .size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return examModules.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return examModules.get(groupPosition).papers.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which shift when setData replaces the list, so they are reported as
     * not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder holder;
        GoodsModuleDetailVo vo = examModules.get(groupPosition);
        if (convertView == null) {
            holder = new GroupHolder();
            // The row is inflated without a parent and is then reused through the GroupHolder kept
            // in its tag, so findViewById runs only once per row view.
            convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_study_exam_course_list, null);
            holder.moudle_name = (TextView) convertView.findViewById(R.id.id_module_name);
            holder.exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            holder.page_size = (TextView) convertView.findViewById(R.id.id_page_size);
            holder.exam_img = (ImageView) convertView.findViewById(R.id.id_exam_to);
            holder.exam_scroe = (TextView) convertView.findViewById(R.id.id_exam_score);
            holder.exam_status = (ImageView) convertView.findViewById(R.id.id_exam_img);
            holder.exam_seleted = convertView.findViewById(R.id.id_selected);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.moudle_name.setText(vo.moduleName);
        holder.page_size.setText(vo.paperNum + "套试卷");
        holder.exam_size.setText("共" + vo.examQuestionNum + "题");

        if (isClickAble) {
            // Only papers that have statistics are totalled; for example scores 60 and 25.5 give
            // 85.5, shown as "85.5分", and because the sum is a double a whole total such as 80
            // shows as "80.0分".
            double score = 0;
            int count = 0;
            if (vo.papers != null && vo.papers.size() > 0) {
                for (int i = 0; i < vo.papers.size(); i++) {
                    TruePaperVo paper = vo.papers.get(i);
                    if (paper.paperStatisticVo != null) {
                        score += paper.paperStatisticVo.score;
                        count += paper.paperStatisticVo.iDoneCount;
                    }
                }
            }
            // The icon depends on the summed iDoneCount, not on the score, so a module whose done
            // papers all scored 0 still gets the open icon but hides its score.
            if (count == 0) {
                holder.exam_status.setImageResource(R.drawable.study_goods_exam_close);
            } else {
                holder.exam_status.setImageResource(R.drawable.study_goods_exam_open);
            }
            if (0 != score) {
                holder.exam_scroe.setText(score + "分");
                holder.exam_scroe.setVisibility(View.VISIBLE);
            } else {
                holder.exam_scroe.setVisibility(View.GONE);
            }
        }
        // Expansion state is set again on every call because a reused row may still carry the
        // arrow and selection marker of another group.
        if (isExpanded) {
            holder.exam_img.setImageResource(R.drawable.exam_tree_first_down);
            holder.exam_seleted.setVisibility(View.VISIBLE);

        } else {
            holder.exam_img.setImageResource(R.drawable.exam_tree_first_pull);
            holder.exam_seleted.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder holder;
        // The child exists only when papers is non-null, because getChildrenCount reports zero
        // children otherwise.
        final TruePaperVo info = examModules.get(groupPosition).papers.get(childPosition);
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_study_goods_exam_child_list, null);
            holder.tv_exam_name = (TextView) convertView.findViewById(R.id.id_exam_name);
            holder.tv_exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.id_item_layout);
            holder.do_again_layout = (LinearLayout) convertView.findViewById(R.id.id_in_live);
            holder.look_history_layout = (LinearLayout) convertView.findViewById(R.id.id_look_sp);
            holder.start_exam = (LinearLayout) convertView.findViewById(R.id.id_start_exam);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.tv_exam_name.setText(info.title);
        holder.tv_exam_size.setText("共" + info.examquestionSubNum + "题");
        // Only the child matching both stored positions gets the highlight colour and its buttons;
        // every other row hides all three buttons.
        if (groupId == groupPosition && childId == childPosition) {
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(
                R.color.study_goods_live_course_module_click_top_bg_color));
            // With no attempts, status 0 offers only start and status 4 offers redo and history;
            // with attempts, status 0 offers history and start and status 4 offers redo and
            // history. For any other status, or with no statistics, the buttons keep whatever
            // visibility the reused row last had.
            if (info.paperStatisticVo != null && info.paperStatisticVo.iDoneCount == 0) {
                if (info.paperStatisticVo.status == 0) {
                    holder.do_again_layout.setVisibility(View.GONE);
                    holder.look_history_layout.setVisibility(View.GONE);
                    holder.start_exam.setVisibility(View.VISIBLE);
                } else if (info.paperStatisticVo.status == 4) {
                    holder.do_again_layout.setVisibility(View.VISIBLE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.GONE);
                }
            } else if (info.paperStatisticVo != null && info.paperStatisticVo.iDoneCount > 0) {
                if (info.paperStatisticVo.status == 0) {
                    holder.do_again_layout.setVisibility(View.GONE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.VISIBLE);
                } else if (info.paperStatisticVo.status == 4) {
                    holder.do_again_layout.setVisibility(View.VISIBLE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.GONE);
                }
            }
        } else {
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(
                R.color.study_goods_live_course_module_child_bg_color));
            holder.do_again_layout.setVisibility(View.GONE);
            holder.look_history_layout.setVisibility(View.GONE);
            holder.start_exam.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so each one captures this row's info and not the paper
        // the reused view showed before; redo and start both lead to toExamDetail.
        holder.do_again_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toExamDetail(info);
            }
        });

        holder.look_history_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ExamGoodsRecordActivity.class);
                intent.putExtra("PAPER_NAME", info.title);
                intent.putExtra("PAPER_ID", info.paperId);
                // The record screen is given -1 as subject_id, not the paper's own subjectId.
                intent.putExtra("subject_id", -1);
                mContext.startActivity(intent);
            }
        });

        holder.start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toExamDetail(info);
            }
        });


        return convertView;
    }

    /**
     * Opens the paper detail screen with the paper id and title passed as outline_id and
     * outline_name, along with the fixed entry mode exam_lib_enter, browse_mode 0 and type 2.
     */
    private void toExamDetail(TruePaperVo info) {
        Intent intent = new Intent(mContext, ExamLibDetailActivity.class);
        intent.putExtra("outline_id", info.paperId);
        intent.putExtra("outline_name", info.title);
        intent.putExtra("category_id", info.categoryId);
        intent.putExtra("subject_id", info.subjectId);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("browse_mode", 0);
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }

    /**
     * Returning true lets child rows deliver their clicks to the list's child click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Keeps the group row's views in the row tag so rebinding skips findViewById.
     */
    class GroupHolder {
        TextView moudle_name;
        ImageView exam_img;
        TextView exam_size;
        TextView exam_scroe;
        ImageView exam_status;
        TextView page_size;
        View exam_seleted;
    }

    class ChildHolder {
        TextView tv_exam_name;
        TextView tv_exam_size;
        LinearLayout item_layout;
        LinearLayout do_again_layout;
        LinearLayout look_history_layout;
        LinearLayout start_exam;
    }
}
