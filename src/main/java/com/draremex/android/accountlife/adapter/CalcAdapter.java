/*
 * Adapter for a month grid of CalendarDay cells. getView recycles each cell through the view's
 * tag, then sets the day number, a today marker and the text color. The color is near-black for
 * days of the shown month and grey for the others. It also shows a right or wrong icon taken from
 * the user's stored daily question records. The records come from DBController for the userId
 * given at construction, and today is fixed at construction too; setSelectedPosition stores a
 * position and asks the list to redraw.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.MrztInfo;
import com.draremex.android.accountlife.view.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日历适配器
 */
public class CalcAdapter extends BaseListAdapter<CalendarDay> {

	private ViewHolder viewHolder;
	private Calendar minCalendar;
	private Calendar maxCalendar;
	private Calendar calendar;
	private Date today;
	private Date selectedDate;
	private Date lastDate;
	private Date firstDate;
	private int spareFirst;
	private int spareSecond;
	private int selectedPosition = -1;
	private int currentPosition = -1;
	private DBController dbController;
	private int userId;

	public CalcAdapter(Context context, int userId) {
		super(context);
		dbController = DBController.getInstance(context);
		calendar = Calendar.getInstance(Locale.getDefault());
		// Captured once; the today marker compares against this moment, so it does not move if the
		// adapter outlives the day.
		today = calendar.getTime();
		this.userId = userId;

	}

	/**
	 * Shows these calendar cells; the adapter keeps the caller's list.
	 */
	public void setDays(List<CalendarDay> days) {
		setData(days);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_custom_calendar, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Date currentDate = itemAt(position).getDate();
		// The user's records are read again for every cell drawn. Each record is keyed by its date
		// string, and for duplicate dates the later record in the list wins because put replaces
		// the value.
		List<MrztInfo> list = dbController.queryAllMrztMessage(userId);
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (MrztInfo mrztInfo : list) {
			map.put(mrztInfo.getDate(), mrztInfo.getAnswerquestions());
		}
		int answerquestions;
		// A date with no record counts as 0, which hides the icon; the key is the cell date
		// formatted by DateUtils, so it must match how MrztInfo stores its date.
		if (null == map.get(DateUtils.formatDate(currentDate))) {
			answerquestions = 0;
		} else {
			answerquestions = map.get(DateUtils.formatDate(currentDate));
		}
		if (answerquestions == 0) { // 当天没有做题
			holder.Ivisrightanswer.setVisibility(View.GONE);
		} else if (answerquestions == 1) {// 做对题
			holder.Ivisrightanswer.setVisibility(View.VISIBLE);
			holder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_right);
		} else if (answerquestions == 2) {// 做错
			holder.Ivisrightanswer.setVisibility(View.VISIBLE);
			holder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_error);
		}
		final String day = formatDay(currentDate);
		// Day, month and year strings are compared separately; day 5 of one month and day 5 of the
		// next match on day but differ on month, so only the same calendar date shows the marker.
		if (formatDay(currentDate).equals(formatDay(today)) && formatMonth(currentDate).equals(formatMonth(today))
				&& formatYear(currentDate).equals(formatYear(today))) {
			holder.tvIstoday.setVisibility(View.VISIBLE);
		} else {
			holder.tvIstoday.setVisibility(View.INVISIBLE);
		}
		// Cells from the neighbouring months fill the grid around the shown month and get grey
		// text; cells of the shown month get near-black text.
		if (itemAt(position).isCurrentMonth() == true) {
			holder.tvItemCalendarDay.setTextColor(Color.parseColor("#010101"));
		} else {
			holder.tvItemCalendarDay.setTextColor(Color.parseColor("#999999"));
		}
		holder.tvItemCalendarDay.setText(day);

		return convertView;

	}

	/**
	 * Whether the specified date lies outside the min/max range
	 * 
	 * @param date
	 *            : specified date
	 */
	private boolean isOutOfRange(Date date) {
		return (date.getTime() < this.minCalendar.getTime().getTime() || date.getTime() > this.maxCalendar.getTime()
				.getTime());
	}

	/**
	 * Whether the specified date is before today
	 * 
	 * @param date
	 *            : specified date
	 */
	private boolean isBeforeToday(Date date) {
		// Strict comparison, so the exact instant captured as today does not count as before
		// today.
		return (date.getTime() < this.today.getTime());
	}

	private boolean isZeroCount(int count) {
		return count == 0;
	}

	private boolean isAnswerCorrect(String key) {
		// Putting the constant first makes a null key return false instead of throwing.
		return "1".equals(key);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// View Holder
	// ///////////////////////////////////////////////////////////////////////////

	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.tv_item_calendar_day)
		TextView tvItemCalendarDay;
		@Bind(R.id.tv_istoday)
		TextView tvIstoday;
		@Bind(R.id.rl_calc_root_box)
		RelativeLayout rlCalcRootBox;
		@Bind(R.id.iv_isright_answer)
		ImageView Ivisrightanswer;

		public ViewHolder(View view) {
			super(view);
		}

	}

	public static String formatDay(Date date) {
		// Pattern "d" gives the day without padding, so the fifth day becomes "5"; a new formatter
		// is made on every call, using the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("d");
		return sdf.format(date);

	}

	public static String formatMonth(Date date) {
		// Pattern "M" gives the month number without padding, from 1 to 12.
		SimpleDateFormat sdf = new SimpleDateFormat("M");
		return sdf.format(date);
	}

	public static String formatYear(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(date);
	}
}
