/*
 * Lists live courses in a row layout showing name, lecturer, content and price. It marks a course
 * sold out when its count is zero or its end date has passed. Rows are reused through a holder
 * stored as the view's tag, and each bind resets the sold-out image and price color before
 * deciding again. startCountDown stands apart from getView: it starts a task built on this adapter
 * with the given holder, the duration and a 1000 ms interval.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.view.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class LiveAllAdapterForNew extends BaseListAdapter<LiveCourse> {
	private Context context;

	public LiveAllAdapterForNew(Context context) {
		super(context);
		this.context = context;
	}

	public LiveAllAdapterForNew(Context context, List<LiveCourse> courses) {
		this(context);
		setData(courses);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveCourse mLivecourse = getItem(position);
		ViewHolder item = null;
		if (convertView != null) {
			item = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_live_all_for_new, null);
			item = new ViewHolder(convertView);
			convertView.setTag(item);
		}

		item.name.setText(mLivecourse.getName());
		item.teacther.setText("讲师:"+mLivecourse.getTeachers());
		item.content.setText(mLivecourse.getContent());
		// Price is stored in hundredths, so 1990 becomes ￥19.9.
		double price = (mLivecourse.getPrice()/100.0);
		item.price.setText("￥"+price);
		int level = mLivecourse.getLevel();
		// Defaults are restored first because the row may be recycled from a sold-out course.
		item.iv_sold.setVisibility(View.GONE);
		item.price.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
		long endTime = DateUtils.parseDateTime(mLivecourse.getEndDate()).getTime();
		long now = new Date().getTime();
		// Only a count of exactly zero matches here, or else an end date before now; either greys
		// the price and shows the sold-out image.
		if (0==mLivecourse.getCount() ||  now > endTime){
			item.iv_sold.setVisibility(View.VISIBLE);
			item.price.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
		}
		
		
		// Seats left are shown only for level 2 and above with a nonzero count; INVISIBLE keeps
		// the space so rows line up. For example, level 3 with count 4 gives 还剩4席位.
		if(level<2 || mLivecourse.getCount() == 0){
			item.llStatus.setVisibility(View.INVISIBLE);
			
		}else{
			item.llStatus.setVisibility(View.VISIBLE);
			item.xiwei.setText("还剩"+mLivecourse.getCount()+"席位");
		}
			
		
		return convertView;
	}
	/**
	 * 开始倒计时
	 * @param item
	 * @param countDownTime
	 */
	public void startCountDown(ViewHolder item,long countDownTime) {
		
		new CountDownTimerTask(this,countDownTime,1000L,item).start();
	}


	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.teacther)
		TextView teacther;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.xiwei)
		TextView xiwei;
		@Bind(R.id.ts_time)
		TextView tsTime;
		@Bind(R.id.ll_status)
		LinearLayout llStatus;
		@Bind(R.id.iv_sold)
		ImageView iv_sold;
		public ViewHolder(View view) {
			super(view);
		}
	}

}
