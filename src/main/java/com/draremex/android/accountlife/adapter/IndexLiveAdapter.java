/*
 * Lists live courses and styles each row by sale state, which comes from the course's sale date,
 * end date and remaining count. getView fills the fixed texts and works out the state. It stores
 * that state on the course with setSalestatus and passes a display status to bindStatus, which
 * sets the colours, the description line and the sold marker. The stored sale status and the
 * display status use different numbers for the same state.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.TimeUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexLiveAdapter extends BaseListAdapter<LiveCourse> {

    private List<String> tags = new ArrayList<>();
    private Context context;

    public IndexLiveAdapter(Context context, List<String> tags) {
        super(context);
        this.tags = tags;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveCourse course = itemAt(position);
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_live_all, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The sold marker is hidden first because a recycled row may still show it from an earlier
        // course; only display status 3 shows it again.
        viewHolder.liveAllIvSold.setVisibility(View.GONE);
        viewHolder.liveAllTitle.setText(course.getName());
        // Dividing by 100.0 gives a decimal, so 1990 shows as 19.9 and 2000 as 20.0.
        viewHolder.liveAllPrice.setText("" + course.getPrice() / 100.0);
        viewHolder.liveAllSums.setText(course.getNum());
        viewHolder.liveHavedContent.setText(course.getContent());

        // Both gaps are milliseconds from now; a positive value means that date is still ahead.
        long endGap = (TimeUtils.parseDate(course.getEndDate())).getTime() - (new Date()).getTime();
        long sellGap = (TimeUtils.parseDate(course.getSaleDate())).getTime() - (new Date()).getTime();
        // Order matters: not yet on sale wins over ended, and ended wins over seats left. For
        // example, a course whose sale date is tomorrow shows as not started even if its count is
        // zero.
        if (sellGap > 0) {
            course.setSalestatus(0);
            bindStatus(1, viewHolder, course);
        } else if (endGap < 0) {
            course.setSalestatus(1);
            bindStatus(3, viewHolder, course);
        } else if (course.getCount() > 0) {
            bindStatus(2, viewHolder, course);
            course.setSalestatus(2);
        } else {
            course.setSalestatus(3);
            bindStatus(3, viewHolder, course);
        }
        return convertView;
    }

    /**
     * 根据状态绑定view
     */
    protected void bindStatus(int status, ViewHolder viewHolder, LiveCourse course) {
        switch (status) {
            case 1:
                //未开始
                viewHolder.liveAllTvDesc.setVisibility(View.VISIBLE);
                viewHolder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                viewHolder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                viewHolder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                viewHolder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                viewHolder.liveAllTvDesc.setText(course.getSaleDate() + "开售");
                break;
            case 2:
                //还有座位
                viewHolder.liveAllTvDesc.setVisibility(View.GONE);
                viewHolder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                viewHolder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                viewHolder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                viewHolder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                // The description is hidden just above and shown again only when the level is
                // above 1, so courses at level 1 or below show no seat count.
                if (course.getLevel() > 1){
                    viewHolder.liveAllTvDesc.setVisibility(View.VISIBLE);
                }
                viewHolder.liveAllTvDesc.setText("还剩" + course.getCount() + "个席位");
                break;
            case 3:
                //已结束或已售完
                viewHolder.liveAllTvDesc.setVisibility(View.VISIBLE);
                viewHolder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_999999));
                // The bought count is getMcount minus getCount; for example, 50 minus 12 gives 38.
                Integer soldCount = course.getMcount() - course.getCount();
                viewHolder.liveAllTvDesc.setText("已有" + soldCount + "人购买");
                viewHolder.liveAllIvSold.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Field binding is left to BaseViewHolder, which receives the row view.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.live_all_title)
        TextView liveAllTitle;
        @Bind(R.id.live_haved_content)
        TextView liveHavedContent;
        @Bind(R.id.live_all_price)
        TextView liveAllPrice;
        @Bind(R.id.live_all_sums)
        TextView liveAllSums;
        @Bind(R.id.live_all_tv_desc)
        TextView liveAllTvDesc;
        @Bind(R.id.live_all_iv_sold)
        ImageView liveAllIvSold;
        @Bind(R.id.live_all_money)
        TextView liveAllMoney;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
