/*
 * Drives a RecyclerView of exam questions. Each row shows the first question text, the answerer's
 * avatar and name, and the first answer text; an optional footer view is appended as the last
 * item. getItemCount adds one slot when a footer is set, getItemViewType marks that slot
 * TYPE_FOOTER, onCreateViewHolder wraps the footer view in a holder, and onBindViewHolder skips
 * it. Normal rows store their DataBean in the item view's tag, and onClick reads it back to pass
 * to the registered listener.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试答疑列表的适配器
 */

public class ExamQuestionListAdapter extends RecyclerView.Adapter<ExamQuestionListAdapter.ViewHolder> implements View.OnClickListener  {

    private Context context;
    /**
     * Starts empty. setData replaces it with the caller's list, which may be null and then counts
     * as zero rows.
     */
    private List<QAListDataForExam.DataBean> mQAList = new ArrayList<>();

    /**
     * 底部 FooterView 相关的参数
     */
    public static final int TYPE_FOOTER = 1; //说明是带有Footer的
    /**
     * These values are returned by getItemViewType; only TYPE_FOOTER is tested in
     * onCreateViewHolder.
     */
    public static final int TYPE_NORMAL = 2; //说明是不带有header和footer的
    /**
     * When non-null, takes one extra position after all data rows.
     */
    private View mFooterView;

    /**
     * 标记是否使用默认皮肤
     */
    private boolean mIsDefaultSkin = true;

    //声明自定义的接口
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    public ExamQuestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     *
     * @param list 问答列表
     */
    public void setData(List<QAListDataForExam.DataBean> list){
        // The list is kept by reference and not copied, so clearData later empties the caller's
        // list in place.
        this.mQAList = list;
        notifyDataSetChanged();
    }

    /**
     * 外部调用这个方法，给底部添加 Footerview
     */
    public void setFooterView(View view) {
        this.mFooterView = view;
        // getItemCount already includes the footer at this point, so getItemCount() - 1 is the
        // footer's position; with 5 rows, the footer is inserted at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public void clearData(){
        // No notify call is made here; the RecyclerView sees the change only after a later setData
        // or notify call.
        if (mQAList != null && mQAList.size() > 0) {
            this.mQAList.clear();
        }
        if (mFooterView != null) {
            this.mFooterView = null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder;
        // The footer holder reuses the single mFooterView, and its constructor skips ButterKnife
        // binding.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(mFooterView);
            return holder;
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_exam_question_list, parent, false);
            // The adapter itself is each row's click listener; onClick finds the row's data in the
            // tag that onBindViewHolder sets.
            layout.setOnClickListener(this);
            holder = new ViewHolder(layout);

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A position at or past the data size is the footer slot; with 5 rows, position 5 returns
        // here.
        if (isFooterViewPos(position)) {
            return;
        }

        // The position equals the data index because the footer only comes after all rows.
        QAListDataForExam.DataBean dataBean = mQAList.get(position);

        /**
         * 添加问题详情文字内容
         */
        ArrayList<QAListDataForExam.DataBean.QuestionVoBean.QuestionContentArrayBean> content = dataBean.getQuestionVo().getQuestionContentArray();
        // Only the first content element is shown, and only when its type is "text" in any letter
        // case. Otherwise the question text is left empty.
        holder.mTvQuestionContent.setText("");
        if (content != null && content.size() > 0) {
            QAListDataForExam.DataBean.QuestionVoBean.QuestionContentArrayBean questionContentArray = content.get(0);
            if (questionContentArray.getType().equalsIgnoreCase("text")) {
                // Eight leading spaces indent the question text.
                holder.mTvQuestionContent.setText("        " + questionContentArray.getContent());
            }
        }


        /**
         * 没有答案的时候，显示默认文字
         */
        if (dataBean.getAnswerVo() != null) {
            // Glide shows default_avatar while the image loads and if the avatar fails to load.
            Glide.with(context).load(dataBean.getAnswerVo().getAnswerCreateByAvatar()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(holder.mCivTeacherHeaderIcon);
            holder.mTvTeacherName.setText(dataBean.getAnswerVo().getAnswerCreateByName());

            ArrayList<QAListDataForExam.DataBean.AnswerVoBean.AnswerContentArrayBean> answerContentArray = dataBean.getAnswerVo().getAnswerContentArray();
            // An answer with no content hides the answer text. Otherwise the text is reset to
            // empty first, so a non-text first element shows blank rather than an earlier row's
            // text.
            if (answerContentArray != null && answerContentArray.size() > 0) {
                holder.mTvAnswerContent.setVisibility(View.VISIBLE);
                holder.mTvAnswerContent.setText("");
                QAListDataForExam.DataBean.AnswerVoBean.AnswerContentArrayBean answerContentArrayBean = answerContentArray.get(0);
                if (answerContentArrayBean.getType().equalsIgnoreCase("text")) {
                    holder.mTvAnswerContent.setText(answerContentArrayBean.getContent());
                }
            } else {
                holder.mTvAnswerContent.setVisibility(View.GONE);
            }
        } else {
            // With no answer, the row shows a fixed name literal and the no-response string. The
            // answer text is made visible again because a recycled row may have hidden it.
            Glide.with(context).load(R.drawable.default_avatar).into(holder.mCivTeacherHeaderIcon);
            holder.mTvTeacherName.setText("\u756a\u8304\u8001\u5e08");
            holder.mTvAnswerContent.setVisibility(View.VISIBLE);
            holder.mTvAnswerContent.setText(context.getResources().getString(R.string.exam_question_no_response_content));
        }

        // onClick reads this tag to find the clicked row's item.
        holder.itemView.setTag(mQAList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer, only the last position is TYPE_FOOTER; 5 rows give 6 items, and position
        // 5 is the footer.
        if (mFooterView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    private boolean isFooterViewPos(int position) {
        return position >= getRealItemCount();
    }

    @Override
    public int getItemCount() {
        // Adds getFootersCount, which is always 1, only when a footer is set.
        return mFooterView != null ? getRealItemCount() + getFootersCount() : getRealItemCount();
    }

    public int getFootersCount() {
        return 1;
    }
    private int getRealItemCount() {
        return mQAList == null ? 0 : mQAList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_question_top_line)
        View mItemViewTopLine;
        @Bind(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @Bind(R.id.iv_exam_question_icon)
        ImageView mIvExamQuestionIcon;
        @Bind(R.id.rl_course_name)
        RelativeLayout mRlCourseName;
        @Bind(R.id.civ_teacher_header_icon)
        CircleImageView mCivTeacherHeaderIcon;
        @Bind(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @Bind(R.id.ll_price_root)
        LinearLayout mLlPriceRoot;
        @Bind(R.id.tv_answer_content)
        TextView mTvAnswerContent;
        @Bind(R.id.item_question_list_line)
        View mItemViewLine;
        @Bind(R.id.ll_item_question_list_root)
        LinearLayout mLLItemQuestionListRoot;

        ViewHolder(View view) {
            super(view);

            // Footer holders skip binding and keep null fields; onBindViewHolder returns before it
            // would touch them.
            if (view == mFooterView) return;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //回调传递参数给点击事件响应，在用户实现的接口处理响应
        if (recyclerViewOnItemClickListener != null) {
            // The cast depends on the tag set in onBindViewHolder. Only inflated rows get this
            // listener, so the footer never reaches here.
            recyclerViewOnItemClickListener.setOnItemClickListener(v,(QAListDataForExam.DataBean)v.getTag());
        }
    }

    //声明接口
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, QAListDataForExam.DataBean dataBean);
    }

    //定义一个公有的方法，向外界提供设置接口的接口参数的方法
    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.recyclerViewOnItemClickListener = listener;
    }

    public void changeSkinColor(boolean isDefault) {
        // Stores the flag and rebinds every row.
        mIsDefaultSkin = isDefault;
        notifyDataSetChanged();
    }
}
