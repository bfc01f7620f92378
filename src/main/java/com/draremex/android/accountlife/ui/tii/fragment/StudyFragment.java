/*
 * Shows the study screen: a tab strip over a pager of CourseFragment pages, a title-bar popup, a
 * note bubble, and a banner icon that opens a video or live screen. initData starts two background
 * chains that share the banner field. In the first, loadBanner and then loadLiveSubjects fill or
 * clear banner. In the second, the course query runs loadPassPeople and then loadLiveCourses,
 * which adds the current live session to banner if banner is already set and only then installs
 * the pager adapter. Courses are also collected into the shared AppConstants.courses list, which
 * onDestroy resets.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.h.a.b.a_2;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.avos.avoscloud.AVObject;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.domain.Passpeople;
import com.draremex.android.accountlife.domain.StudyNote;
import com.draremex.android.accountlife.domain.Xpfbh;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail3Activity;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.Pop.PopForStudy;
import com.draremex.android.accountlife.view.dialog.DialogForDuihuan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyFragment extends BaseTitleFragment {
	
	/**
	 * Holds one tab title per course, in query order; it is filled in the course callback and read
	 * when the adapter is built.
	 */
	String[] titles;
	@Bind(R.id.tabs)
	PagerSlidingTabStripForNew tabs;
	@Bind(R.id.pager)
	ViewPager pager;

	@Bind(R.id.main_tv_hd)
	TextView main_tv_hd;
	@Bind(R.id.main_xpfbh)
	ImageView main_xpfbh;
	/**
	 * Holds the record from loadBanner; it stays null until that query returns, and also when
	 * nothing matched or no live subjects were found, in which case tapping the icon opens
	 * nothing.
	 */
	Xpfbh banner;

	PopupWindow popupWindow;
	private Dialog exchangeDialog;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_study_fragment, null);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		main_tv_hd.setMovementMethod(ScrollingMovementMethod.getInstance());
		final List<Fragment> fragments = new ArrayList<Fragment>();
		AVQuery<Course> allquery = Course.getQuery(Course.class);
		allquery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		allquery.orderByAscending("indexId");
		allquery.findInBackground(new FindCallback<Course>() {

			@Override
			public void done(List<Course> courses, AVException e) {
				// A null list ends the chain here, so the pager never gets an adapter; an empty
				// list carries on and yields no tabs.
				if (courses == null) {
					return;
				}
				titles = new String[courses.size()];
				for (int i = 0; i < courses.size(); i++) {
					Course course = courses.get(i);
					// Each course also becomes one page, and its fragment and its title land at
					// the same index i.
					AppConstants.courses.add(course);
					CourseFragment fragment = new CourseFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("indexid", course.getIndexId());
					bundle.putString("title", course.getContent());
					fragment.setArguments(bundle);
					titles[i] = course.getContent();
					fragments.add(fragment);
				}
				// The pager is set up only at the end of loadLiveCourses, after two more queries,
				// so the tabs stay empty until then.
				loadPassPeople(fragments);
			}
		});
		loadBanner();
		main_xpfbh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				startScaleAnimation();
			}
		});
		

	}
	
	/**
	 * Shrinks the icon to 90% about its centre over 300 ms, then grows it back over another 300
	 * ms, and opens the banner when the second half ends, so the target screen appears about 600
	 * ms after the tap.
	 */
	final void startScaleAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(300);
		animationSet.addAnimation(scaleAnimation);
		// Keeps the icon at 90% between the two halves so it does not jump back to full size
		// before the second animation starts.
		scaleAnimation.setFillAfter(true);
		AnimationSet animationSet2 = new AnimationSet(true);
		final ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation2.setDuration(300);
		animationSet2.addAnimation(scaleAnimation2);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				main_xpfbh.startAnimation(scaleAnimation2);
			}
		});
		scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				openBanner();

			}
		});
		main_xpfbh.startAnimation(scaleAnimation);
	}

	/**
	 * Picks the target screen by banner type: 0 opens the video detail screen with the title, web
	 * and url extras, 1 passes the subject loaded with the banner, and 2 passes the list that
	 * loadLiveSubjects stored. Any other type logs the events but opens nothing, and a null banner
	 * returns before logging.
	 */
	final void openBanner() {
		if (banner == null) {
			return;
		}
		int type = banner.getType();
		MobclickAgent.onEvent(getActivity(), "click311");
		a_2.c().b(getActivity(), "直播_新品发布会图标");
		if (type == 0) {
			Intent intent = new Intent(getActivity(),
					VideoDetail3Activity.class);
			intent.putExtra("title", banner.getTitle());
			intent.putExtra("web", banner.getWeb());
			intent.putExtra("url", banner.getUrl());
			startActivity(intent);
		} else if (type == 1) {
			Intent intent = new Intent(getActivity(),
					VodAutoActivityForIndex.class);
			intent.putExtra("livesubject", banner.getLivesubject().toString());
			startActivity(intent);
		} else if (type == 2) {
			Intent intent = new Intent(getActivity(),
					VodAutoActivityForIndex.class);
			intent.putExtra("livesubject",
					banner.getLivesubjectforLocal().toString());
			startActivity(intent);
		}
	}

	@Override
	protected void initTitleBar() {

		super.initTitleBar();
		// Keeps up to two pages on each side of the current one alive, so their fragments are not
		// rebuilt when swiping between nearby tabs.
		pager.setOffscreenPageLimit(2);
		
		tb.showStudyTitle();
		tb.setTitle("口袋会计");
		 
		setupTabs();
		setupPopup();
		
	}

	/**
	 * 一级目录弹出
	 */
	@Override
	public void onLeftImageClick() {
		super.onLeftImageClick();
		MobclickAgent.onEvent(getActivity(), "click10");
		a_2.c().b(getActivity(), "首页_加号");
		togglePopup(tb);
	}

	/**
	 * 初始化顶部tab
	 */
	private void setupTabs() {
		TabSetup.setup(tabs, getActivity());
		tabs.setOnPageChangeListener(new TabPageChangeListener());
	}

	/**
	 * 做题
	 */
	@Override
	public void onPracticeClick() {
		super.onPracticeClick();
		MobclickAgent.onEvent(getActivity(), "click13");
		a_2.c().b(getActivity(), "通栏_做题");

	}

	/**
	 * 返回
	 */
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
	}

	/**
	 * 一级目录弹窗
	 */
	private void setupPopup() {
		popupWindow = PopForStudy.getInstance().getPopupWindow(getActivity(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(getActivity(), "click11");
						a_2.c().b(getActivity(), "首页_题库");

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(getActivity(), "click56");
						a_2.c().b(getActivity(), "我_设置");
					}
				});
	}

	/**
	 * Shows the popup below anchorView, or closes it if it is already visible, so repeated taps
	 * alternate. Calling update after setFocusable applies the focus change to a popup that is
	 * already on screen.
	 */
	public void togglePopup(View anchorView) {
		popupWindow.setFocusable(true);
		popupWindow.update();
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(anchorView);
		}
	}

	@OnClick(R.id.main_iv_hd)
	public void onClickHd() {
		MobclickAgent.onEvent(getActivity(), "click12");
		a_2.c().b(getActivity(), "首页_小呆");
		// A tap hides the bubble when it is shown; otherwise it moves on to the next stored note
		// and shows the bubble.
		if (main_tv_hd.getVisibility() == View.VISIBLE) {
			main_tv_hd.setVisibility(View.GONE);
		} else {
			RecordDBController recorddb = RecordDBController
					.getInstance(getActivity());
			List<StudyNote> notes = new ArrayList<StudyNote>();
			notes = recorddb.queryNotesesByStyle(2);
			if (notes.size() > 0) {
				// The index advances before the note is read and wraps at the end: with 3 notes,
				// index 1 becomes 2 and index 2 becomes 0, and an index left past the end by a
				// shorter list also resets to 0.
				if (AppConstants.noteIndex < notes.size() - 1) {
					AppConstants.noteIndex++;
				} else {
					AppConstants.noteIndex = 0;
				}
				String ssss = notes.get(AppConstants.noteIndex).getContent();
				main_tv_hd.setText(ssss);
			}
			main_tv_hd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 10 is the one onLoginClick uses for the login screen.
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				View view = DialogForDuihuan.getInstance().getView();
				if (view != null) {
					TextView tv_confirm = (TextView) view
							.findViewById(R.id.confirm);
					// After a successful login this clicks the confirm button in the exchange
					// dialog's view; nothing happens if that view is null.
					tv_confirm.performClick();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Sets the exchange text on the right button while the stored count is below 2; below 0 it
	 * also shows the exchange dialog and stores 1. For example, a stored -1 shows the dialog and
	 * saves 1, so the next call only sets the text.
	 */
	private void checkExchangeCoupon() {
		int count = PreferenceHelper.getInstance(getActivity()).getInt("youhuiquan");
		if (count < 2) {
			tb.setRightButtonText(R.string.duihuan);
		}

		if (count < 0) {
			if (exchangeDialog == null) {
				exchangeDialog = DialogForDuihuan.getInstance().getDialog(
						getActivity(), this);
			}
			exchangeDialog.show();
			PreferenceHelper.getInstance(getActivity()).putInt("youhuiquan", 1);
		}

	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// The dialog is built once and reused on later taps.
		if (exchangeDialog == null) {
			exchangeDialog = DialogForDuihuan.getInstance().getDialog(
					getActivity(), this);
		}
		exchangeDialog.show();
	}

	/**
	 * 登录
	 */
	public void onLoginClick() {
		MobclickAgent.onEvent(getActivity(), "click61");
		a_2.c().b(getActivity(), "我_登录/注册");
		startActivityForResult(new Intent(getActivity(), LoginActivity.class),
				10);
	}

	public void hideRightButton() {
		tb.hideright();
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			tabs.setSelectedPosition(position);
			tabs.updateTabStyles();
		}
	}

	/**
	 * Serves the fragments and titles built in the course callback, which have the same length;
	 * the page count comes from titles.
	 */
	class FragmentTabAdapter extends FragmentPagerAdapter {
		String[] titles = { "1", "2", "3" };
		List<Fragment> fragments = new ArrayList<Fragment>();

		public FragmentTabAdapter(FragmentManager fm, String[] titles,
				List<Fragment> fragments) {
			super(fm);
			this.titles = titles;
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Replacing the list drops the courses initData added, so a new instance does not append
		// to them.
		AppConstants.courses = new ArrayList<Course>();
	}

	private void loadBanner() {
		AVQuery<Xpfbh> querybanner = Xpfbh.getQuery(Xpfbh.class);
		querybanner.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// Takes the first record whose status is not -1 and whose indexorvideo is "1", with its
		// live subject and live course loaded in the same request.
		querybanner.whereNotEqualTo("status", -1);
		querybanner.whereEqualTo("indexorvideo", "1");
		querybanner.include("livesubject");
		querybanner.include("livecourse");
		querybanner.getFirstInBackground(new GetCallback<Xpfbh>() {
			@Override
			public void done(Xpfbh result, AVException e) {
				banner = result;
				if (banner != null) {
					loadLiveSubjects("5545dd53e4b0945378ef2bfa");
				}
			}
		});
	}
	
	private void loadLiveSubjects(String courseId) {
		AVQuery<LiveSubject> query2 = LiveSubject.getQuery(LiveSubject.class);
		query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query2.whereEqualTo("liveCourse",
				LiveCourse.createWithoutData(LiveCourse.class, courseId));
		query2.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> subjects, AVException e) {
				// Any subjects found become the local list used by banner type 2; finding none
				// clears banner, which disables the icon.
				if (subjects != null && subjects.size() > 0) {
					banner.setLivesubjectforLocal(subjects);
				} else {
					banner = null;
				}
			}
		});
	}
	
	private void loadPassPeople(final List<Fragment> fragments) {
		AVQuery<Passpeople> query = AVObject.getQuery(Passpeople.class);
		// The record and any error are not used; the callback only moves on to loadLiveCourses, so
		// a failure here still lets the pager be set up.
		query.getFirstInBackground(new GetCallback<Passpeople>() {

			@Override
			public void done(Passpeople people, AVException e) {
				loadLiveCourses(fragments);
			}
		});
	}

	private void loadLiveCourses(final List<Fragment> fragments) {
		// Learners above level 10 query group C and all others group A; for example, level 11
		// gives C and level 10 gives A.
		String group = PreferenceHelper.getInstance(getActivity()).getLevel() > 10 ? "C" : "A";
		AVQuery<Liveforyx> querylive = Liveforyx.getQuery(Liveforyx.class);
		Date d=new Date();
		String now=DateUtils.formatDate(d);
		String keshistime=DateUtils.formatDateTime(d);
		// hour and minute of the current time, e.g. "HH:mm"
		String k= keshistime.substring(keshistime.length()-8, keshistime.length()-3);
		querylive.whereEqualTo("date", now);
		// Together these keep only today's session whose start_time to end_time window contains
		// the current time k.
		querylive.whereLessThanOrEqualTo("start_time", k);
		querylive.whereGreaterThanOrEqualTo("end_time", k);
		querylive.whereEqualTo("type", group);
		querylive.include("gnA");
		querylive.include("gnB");
		querylive.include("livecourse");
		querylive.getFirstInBackground(new GetCallback<Liveforyx>() {
			@Override
			public void done(Liveforyx live, AVException e) {
				// The session is attached only if the other chain has already loaded banner;
				// otherwise this step is skipped.
				if (e == null && live != null && banner != null) {
					banner.setVideodate(live.getStart_time());
					banner.setGrouplive(live);
				}

				// Runs whether or not the session query succeeded, and it is the only place the
				// adapter is set.
				pager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(),
								titles, fragments));
						
				tabs.setViewPager(pager);
			}
		});
	}
}
