/*
 * Lists live courses and gives each row a sale state from its sale date, end date and remaining
 * count, compared with the current time. getView fills the texts, records a numeric sale status on
 * the course object itself, and then calls applyStatusStyle with a style code that sets colors,
 * the description line and the sold-out image. The two numbers differ. Status 0 (not yet on sale)
 * uses style 1. Statuses 1 (ended) and 3 (sold out) both use style 3. Status 2 (in stock) uses
 * style 2.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveAllAdapter extends BaseListAdapter<LiveCourse> {
	private List<String> courseIds = new ArrayList<String>();
	private Context context;
	

	public LiveAllAdapter(Context context,List<String> courseIds) {
		super(context);
		this.courseIds = courseIds;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveCourse mLivecourse = getItem(position);
		ViewHolder item = null;
		if (convertView != null) {
			item = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_live_all, null);
			item = new ViewHolder(convertView);
			convertView.setTag(item);
		}
		// Reset because a recycled row may still show the image from a sold-out course; only style
		// 3 turns it back on.
		item.liveAllIvSold.setVisibility(View.GONE);
	
		
		
		item.liveAllTitle.setText(mLivecourse.getName());
		
		// Price is kept in hundredths, so 1990 shows as 19.9 and 2000 as 20.0.
		item.liveAllPrice.setText(""+(mLivecourse.getPrice()/100.0));
		item.liveAllSums.setText(mLivecourse.getNum());
		item.liveHavedContent.setText(mLivecourse.getContent());
		// A negative value means the end date has already passed.
		long msUntilEnd = DateUtils.parseDateTime(mLivecourse.getEndDate()).getTime() - new Date().getTime();
		
	
		// Checked first, so a course whose sale has not opened counts as upcoming even if its end
		// date has also passed.
		if (DateUtils.parseDateTime(mLivecourse.getSaleDate()).getTime() - new Date().getTime() > 0) {// 开售时间大于当前时间,即将开售
			mLivecourse.setSalestatus(0);
			applyStatusStyle(1, item, mLivecourse);
		} else if (msUntilEnd < 0){// 已经结课
			mLivecourse.setSalestatus(1);
			applyStatusStyle(3, item, mLivecourse);
		}
		else {// 开售前后的不同状态
			// Only a positive count counts as in stock; zero or below falls to the sold-out
			// branch.
			if (mLivecourse.getCount() > 0) {//有库存
				applyStatusStyle(2, item, mLivecourse);//进行中
				mLivecourse.setSalestatus(2);
			} else {
				mLivecourse.setSalestatus(3);
				applyStatusStyle(3, item, mLivecourse);// 售罄
			}
		}

		
		return convertView;
	}

	

	protected void applyStatusStyle(int status, ViewHolder layout,
			LiveCourse mLivecourse) {
		switch (status) {

		case 1:// 即将开售
			layout.liveAllTvDesc.setVisibility(View.VISIBLE);
			layout.liveAllTitle.setTextColor(context.getResources().getColor(
					R.color.color_333333));
			layout.liveAllPrice.setTextColor(context.getResources().getColor(
					R.color.color_ff5a00));
			layout.liveAllMoney.setTextColor(context.getResources().getColor(
					R.color.color_ff5a00));
			layout.liveAllSums.setTextColor(context.getResources().getColor(
					R.color.color_02ab71));
			layout.liveAllTvDesc.setText(mLivecourse.getSaleDate()+"开售");
			break;

		case 2:// 未购买时(有库存)
			layout.liveAllTvDesc.setVisibility(View.GONE);
			layout.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
			layout.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
			layout.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
			layout.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_02ab71));
			// At level 1 or lower the description stays hidden, though its text is still set to
			// the seats left.
			if(mLivecourse.getLevel()>1){
				layout.liveAllTvDesc.setVisibility(View.VISIBLE);
			}
			
			layout.liveAllTvDesc.setText("还剩" + mLivecourse.getCount()+ "个席位");
			break;
		case 3:// 未购买时(无库存)
			layout.liveAllTvDesc.setVisibility(View.VISIBLE);
			layout.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
			layout.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_999999));
			layout.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
			layout.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_999999));
			// Buyers are mcount minus count: with mcount 50 and count 8 the line reads 已有42人购买.
			Integer counts = mLivecourse.getMcount()- mLivecourse.getCount();
			layout.liveAllTvDesc.setText("已有" + counts+ "人购买");
			layout.liveAllIvSold.setVisibility(View.VISIBLE);
			break;
		}
	}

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
