/*
 * Lists a task's rewards with a check mark and keeps at most one reward chosen. A list of flags,
 * one per position and rebuilt by addCheckedStates, marks the chosen row. A tap on a row sets only
 * that row's flag, redraws, and reports the index to the listener. addCheckedStates must run after
 * the data is set, since it sizes the flags from getCount.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.TaskRewardsInfo;

import java.util.ArrayList;

/**
 * The rewards of a task to choose one from.
 */
public class TaskRewardsAdapter extends CustomBaseAdapter<TaskRewardsInfo> {

    public interface OnExchangeListener {
        void onExchangeClick(int index);
    }

    private OnExchangeListener mListener;
    /**
     * Flags by position; shorter than the data until addCheckedStates runs after new data.
     */
    private ArrayList<Boolean> mCheckedStates = new ArrayList<>();

    public TaskRewardsAdapter(Context context, OnExchangeListener listener) {
        super(context);
        mListener = listener;
    }

    /** Starts with no reward chosen. */
    public void addCheckedStates() {
        mCheckedStates = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            mCheckedStates.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_task_reward, parent, false);
        }
        data = getData(position);
        ImageView check = (ImageView) convertView.findViewById(R.id.iv_reward_check);
        TextView name = (TextView) convertView.findViewById(R.id.tv_reward_name);
        // Falls back to content when the reward has no name.
        name.setText(data.rewardName != null ? data.rewardName : data.content);
        // Positions past the flag list, as before addCheckedStates, show unchecked instead of
        // throwing.
        boolean checked = position < mCheckedStates.size() && mCheckedStates.get(position);
        check.setImageResource(checked ? R.drawable.chapter_sub_item_select : R.drawable.chapter_sub_item_no_select);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the flags were never built, the loop does nothing, yet the listener still
                // gets the index.
                for (int i = 0; i < mCheckedStates.size(); i++) {
                    mCheckedStates.set(i, i == position);
                }
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onExchangeClick(position);
                }
            }
        });
        return convertView;
    }
}
