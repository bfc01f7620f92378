/*
 * Shows one live course, chosen by the object id passed in the launching intent, with a buy button
 * and a two-tab pager for the description and the schedule. registerReceivers reads the extras and
 * sets the button's state, then either starts LoadCourseTask and builds the pager, or finishes
 * when there is no network. LoadCourseTask fetches the course in the background, stores it in the
 * shared course field and fills the text views; at higher levels it also starts a countdown timer.
 * buy() sends the user to login or to payment, and onActivityResult re-queries purchases through
 * HavedCourseCountTask and, after payment, lowers the remaining count and saves it.
 */
package com.draremex.android.accountlife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.fragment.LiveCourseDescFragment;
import com.draremex.android.accountlife.fragment.LiveCourseListFragment;
import com.draremex.android.accountlife.util.DateUtils;
import com.draremex.android.accountlife.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveCourseDetailActivity extends BaseTitleActivity {

	@Bind(R.id.live_course_datail_title)
	TextView liveCourseDatailTitle;
	@Bind(R.id.live_course_datail_content)
	TextView liveCourseDatailContent;
	@Bind(R.id.live_course_datail_date)
	TextView liveCourseDatailDate;
	@Bind(R.id.live_course_datail_nums)
	TextView liveCourseDatailNums;
	@Bind(R.id.live_course_datail_price)
	TextView liveCourseDatailPrice;
	@Bind(R.id.live_course_datail_deadline)
	TextView liveCourseDatailDeadline;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.live_course_datail_bt_buy)
	Button liveCourseDatailBtBuy;

	private DisplayMetrics dm;
	/**
	 * The order matters: CoursePagerAdapter.getItem indexes this list, so index 0 must be the
	 * description and index 1 the schedule, matching the titles array in init().
	 */
	List<Fragment> fragments = new ArrayList<>();
	Dialog buyDialog;
	/**
	 * The two request codes let onActivityResult tell a return from login apart from a return from
	 * payment.
	 */
	static final int requestLogin = 1;
	static final int requestPay = 2;
	/**
	 * Read from the "level" extra; onPostExecute hides the deadline and the llXw row when it is
	 * below 2.
	 */
	private int level = 0;
	private String courseObjectId;
	private String desc;
	@Bind(R.id.live_course_datail_tv_count)
	TextView liveCourseDatailTvCount;
	/**
	 * Written on a background thread by LoadCourseTask and null until a load succeeds; buy() does
	 * nothing while it is null.
	 */
	LiveCourse course;
	/**
	 * 课程销售状态 0:未开售; 1:已结束; 3:已售罄
	 */
	int saleStatus;
	private boolean bought;
	@Bind(R.id.ll_xw)
	LinearLayout llXw;

	private String courseTitle;

	/**
	 * Kept so that onDestroy can stop the ticks, which would otherwise keep writing to views after
	 * the activity is gone.
	 */
	private CountDownTimer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_course_detail);
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		Intent i = getIntent();
		courseObjectId = i.getStringExtra("livecourseObjectid");
		desc = i.getStringExtra("desc");
		level = i.getIntExtra("level", 0);
		bought = i.getBooleanExtra("isBuy", false);
		saleStatus = i.getIntExtra("salestatus", 0);

		// A purchase outranks the sale status. Statuses other than 0, 1 and 3 (for example 2)
		// leave the button as laid out and clickable.
		if (bought) {
			liveCourseDatailBtBuy.setText("已购买");
			liveCourseDatailBtBuy.setClickable(false);
		} else {
			switch (saleStatus) {
			case 0:
				liveCourseDatailBtBuy.setText("尚未开售");
				liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
				liveCourseDatailBtBuy.setClickable(false);
				break;
			case 1:
				liveCourseDatailBtBuy.setText("已经结束");
				liveCourseDatailBtBuy.setClickable(false);
				liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
				break;
			case 3:
				liveCourseDatailBtBuy.setText("已售罄");
				liveCourseDatailBtBuy.setClickable(false);
				liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
				break;

			default:
				break;
			}

		}

		// Without a network the activity closes at once; otherwise the course load and the pager
		// setup both start, and the pager does not wait for the load.
		if (NetworkUtils.isNetworkAvailable(getActivity2())){
			new LoadCourseTask().execute();
			init();
		}else{
			ToastUtils.show(getActivity2(),"请检测网络",0);
			finish();
		}

	}

	protected void init() {
		// Titles are in the same order as the fragments added below.
		String[] titles = new String[] { "课程介绍", "课程表" };

		LiveCourseListFragment f2 = new LiveCourseListFragment();
		f2.setCourseObjectId(courseObjectId);
		LiveCourseDescFragment f1 = new LiveCourseDescFragment();
		// A null desc leaves the description fragment unset.
		if (desc != null)
			f1.setDesc(desc);

		fragments.add(f1);
		fragments.add(f2);

		// getCount comes from the titles array (2), which equals the fragment count; adding a
		// title without adding a fragment would make getItem index past the end of the list.
		CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(), titles);
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

	@Override
	protected void initData() {
		super.initData();
		// A limit of 2 keeps both pages alive when switching tabs.
		pager.setOffscreenPageLimit(2);// ViewPager的缓存数目
		tb.initDefault();
		tb.setTitle(R.string.course_detail);

		// 设置Tabs
		styleTabs();
	}

	private void styleTabs() {
		tabs.setShouldExpand(true);
		tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
		dm = getResources().getDisplayMetrics();
		tabs.setDividerColor(getResources().getColor(R.color.transparent));
		tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
		// applyDimension converts dp to pixels; at density 2.0 the underline becomes 4 px and the
		// indicator 8 px.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
		tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
		tabs.setTextColor(getResources().getColor(R.color.black));
		tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
		tabs.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@OnClick(R.id.live_course_datail_bt_buy)
	public void buy() {
		if (getLoggedInUser() == null) {
			// 没登录
			Intent i = new Intent(this, LoginActivity.class);
			startActivityForResult(i, requestLogin);
		} else {
			// 已登录
			if(course !=null){
			Intent i = new Intent(this, PayDetailActivity.class);
				i.putExtra("name", course.getName());
				// The raw price is passed here, whereas the screen shows it divided by 100.
				i.putExtra("price", course.getPrice());
				i.putExtra("spid", courseObjectId);
				startActivityForResult(i, requestPay);

			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestLogin) {
			// 登录返回结果
			if (getLoggedInUser() != null) {
				// A successful login only re-checks whether the course is already owned; it does
				// not go on to payment.
				new HavedCourseCountTask().execute();

			}

		}else if(requestCode == requestPay){
			// Result code 1 is treated as a completed payment.
			if(resultCode ==1){
				int residue = course.getCount();
				// The count is lowered by one and floored at zero: 5 becomes 4 and is shown and
				// saved as 4, while 0 stays 0.
				if(residue >0){
					residue=residue -1;
					liveCourseDatailTvCount.setText(""+residue);
				}else{
					residue = 0;
					liveCourseDatailTvCount.setText("0");

				}
				new HavedCourseCountTask().execute();
				course.setCount(residue);
				// The save is asynchronous and a failure is only logged, so the screen may show a
				// count the server never stored.
				course.saveInBackground(new SaveCallback() {
					@Override
					public void done(AVException e) {
						if (e != null) {
							e.printStackTrace();
						}
					}
				});

			}
		}
	}

	/**
	 * Builds the buy dialog once and reuses it on later calls; tapping the zfb view only dismisses
	 * it.
	 */
	protected void initBase() {
		ToastUtils.cancel();
		if (buyDialog == null) {

			LayoutInflater inflater = LayoutInflater.from(getActivity2());
			View v = inflater.inflate(R.layout.dialog_buy, null);
			TextView zfb = (TextView) v.findViewById(R.id.zfb);
			zfb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissBuyDialog();
				}
			});
			TextView wxzf = (TextView) v.findViewById(R.id.wxzf);

			buyDialog = new Dialog(getActivity2(), R.style.loading_dialog);
			buyDialog.setCancelable(true); // 点击空白处可取消dialog
			// 将布局文件设置给Dialog
			buyDialog.setContentView(v);
		}
		// The isShowing check stops the dialog from being shown twice.
		if (!buyDialog.isShowing()) {
			buyDialog.show();
		}
	}

	protected void dismissBuyDialog() {
		if (buyDialog != null && buyDialog.isShowing()) {
			buyDialog.dismiss();
		}

	}

	/**
	 * 显示倒计时
	 * 
	 * @param total
	 */
	public void startCountdown(long total) {
		// An interval of 1000 ms makes onTick refresh the deadline text about once a second.
		countdownTimer = new UpdateTimeTask(total, 1000).start();
	}

	class UpdateTimeTask extends CountDownTimer {

		public UpdateTimeTask(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button is greyed out and disabled.
			liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
			liveCourseDatailBtBuy.setClickable(false);
			liveCourseDatailBtBuy.setText("已结束");
		}

		@Override
		public void onTick(long arg0) {
			// 拼接时间
			String timeStr = DateUtils.formatDistanceTime(arg0) + " 后截止";// 时间
			liveCourseDatailDeadline.setText(timeStr);// 显示
		}

	}

	class LoadCourseTask extends AsyncTask<Integer, Integer, LiveCourse> {

		@Override
		protected LiveCourse doInBackground(Integer... param) {
			// 从网络获取课程详情
			try {
				AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
				// NETWORK_ELSE_CACHE queries the network first and falls back to cached results if
				// that fails.
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("objectId", courseObjectId);
				// A failed query is only logged and course keeps its previous value, which is null
				// on the first load.
				course = query.getFirst();
			} catch (AVException e) {
				e.printStackTrace();
			}
			return course;
		}

		@Override
		protected void onPostExecute(LiveCourse result) {
			super.onPostExecute(result);
			// A null result leaves every view with its layout defaults.
			if(result != null){
				liveCourseDatailTitle.setText(result.getName());
				liveCourseDatailNums.setText(result.getNum());
				// Each hyphen in the start and end strings becomes a dot.
				String start = result.getCourse_start().replaceAll("-", ".");
				String end = result.getCourse_end().replaceAll("-", ".");
				liveCourseDatailDate.setText("上课时间：" + start + "-" + end);
				// The stored price is divided by 100.0, so 1990 is shown as "19.9".
				liveCourseDatailPrice.setText(result.getPrice().intValue() / 100.0 + "");
				liveCourseDatailContent.setText(result.getContent());
				liveCourseDatailTvCount.setText(result.getCount().toString());
				String saledate = result.getSaleDate();
				// Below level 2 both the deadline and llXw are hidden, so the sale status is not
				// shown in them.
				if (level < 2) {
					llXw.setVisibility(View.GONE);
					liveCourseDatailDeadline.setVisibility(View.GONE);
				} else {
					liveCourseDatailDeadline.setVisibility(View.VISIBLE);
					llXw.setVisibility(View.VISIBLE);
					if (saleStatus == 0) {
						liveCourseDatailDeadline.setText(saledate + "开售");
					} else if (saleStatus == 1) {
						liveCourseDatailDeadline.setText("已结束");
						liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
					} else {
						// For a status other than 0 or 1, the timer counts from now to the course
						// end date; an end 90 s away gives a total of 90000 ms. A past date gives
						// a non-positive total, which CountDownTimer finishes at once, calling
						// onFinish.
						Date endDate = new Date();// 现在
						// 结束日期
						Date date = DateUtils.parseDate(result.getEndDate());
						long total = date.getTime() - endDate.getTime();// 差值
						startCountdown(total);
					}
				}
			}
		}

		
	}

	class CoursePagerAdapter extends FragmentPagerAdapter {

		/**
		 * These defaults are always replaced by the constructor's titles.
		 */
		String[] pageTitles = new String[] { "项目一", "项目二", "项目三" };

		public CoursePagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			pageTitles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}
	}

	class HavedCourseCountTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			// Returns -1 when the query fails.
			int purchaseCount = queryPurchaseCount(params);
			return purchaseCount;
		}

		@Override
		protected void onPostExecute(Integer result) {
			updateBuyState(result);

		}

		protected Integer queryPurchaseCount(Integer... params) {
			int purchaseCount = -1;
			try {
				AVQuery<HavedLiveCourse> avQuery = LiveCourse.getQuery(HavedLiveCourse.class);
				avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				avQuery.whereEqualTo("user", getLoggedInUser());
				// The course is matched by a pointer built from its object id alone, without
				// fetching the course.
				avQuery.whereEqualTo("livecourseid", LiveCourse.createWithoutData("objectId", courseObjectId));
				purchaseCount = avQuery.count();
			} catch (AVException e) {
				e.printStackTrace();
			}

			return purchaseCount;
		}

		protected void updateBuyState(Integer result) {
			super.onPostExecute(result);

			// Only a positive count locks the button; 0 or -1 leaves its state unchanged.
			if (result > 0) {
				bought = true;
				liveCourseDatailBtBuy.setText("已购买");
				liveCourseDatailBtBuy.setBackground(getResources().getDrawable(R.drawable.button_noclick));
				liveCourseDatailBtBuy.setClickable(false);
			}

		}

	}

}
