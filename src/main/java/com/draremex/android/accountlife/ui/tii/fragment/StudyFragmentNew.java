/*
 * Shows a study screen whose three course tabs are fixed in code instead of loaded: initData fills
 * the shared AppConstants.courses list through initCourseList, builds one CourseFragment per entry
 * and installs the pager adapter at once. The title-bar popup, the note bubble and the handling of
 * the login result work as in StudyFragment. onDestroy empties and nulls the shared list, so
 * initCourseList must run again before the list is read.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.h.a.b.a_2;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.StudyNote;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.Pop.PopForStudy;
import com.draremex.android.accountlife.view.dialog.DialogForDuihuan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentNew extends BaseTitleFragment {

	@Bind(R.id.tabs) PagerSlidingTabStripForNew tabs;
	@Bind(R.id.pager) ViewPager pager;
	@Bind(R.id.main_tv_hd) TextView main_tv_hd;

	/**
	 * Created in setupPopup during initTitleBar; togglePopup needs it to be set first.
	 */
	PopupWindow popupWindow;
	private Dialog exchangeDialog;

	@Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_study_fragment, null);
	}

	@Override protected void setupListeners() {
		super.setupListeners();
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageSelected(int position) {
			}

			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override protected void initData() {
		super.initData();
		main_tv_hd.setMovementMethod(ScrollingMovementMethod.getInstance());
		final List<Fragment> fragments = new ArrayList<Fragment>();

		initCourseList();

		// The count 3 matches the three entries initCourseList adds and the three adapter titles;
		// changing one means changing the others too.
		for (int i = 0; i < 3; i++) {
			CourseFragment fragment = new CourseFragment();
			Bundle bundle = new Bundle();
			// Each page gets indexid 0, 1 or 2 and the matching title through its arguments.
			bundle.putInt("indexid", AppConstants.courses.get(i).getIndexId());
			bundle.putString("title", AppConstants.courses.get(i).getContent());
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		// The adapter is set here synchronously, so the tabs are filled as soon as initData runs.
		pager.setAdapter(new CourseTabAdapter(getChildFragmentManager(), fragments));
		tabs.setViewPager(pager);

	}

	@Override protected void initTitleBar() {

		super.initTitleBar();
		// Keeps up to two pages on each side of the current one alive; with three tabs, all three
		// stay loaded.
		pager.setOffscreenPageLimit(2);
		tb.showStudyTitle();
		tb.setTitle("考会计证");

		setupTabs();
		setupPopup();

	}

	/**
	 * 一级目录弹出
	 */
	@Override public void onLeftImageClick() {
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
		tabs.setOnPageChangeListener(new CourseTabPageListener());
	}

	/**
	 * 做题
	 */
	@Override public void onPracticeClick() {
		super.onPracticeClick();
		MobclickAgent.onEvent(getActivity(), "click13");

	}

	/**
	 * 返回
	 */
	@Override public void onLeftButtonClick() {
		super.onLeftButtonClick();
	}

	/**
	 * 一级目录弹窗
	 */
	private void setupPopup() {
		popupWindow = PopForStudy.getInstance().getPopupWindow(getActivity(), new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "click11");
				a_2.c().b(getActivity(), "首页_题库");

			}
		}, new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "click56");
			}
		});
	}

	/**
	 * Closes the popup if it is visible and otherwise drops it down below anchorView; update
	 * applies the focus change to a popup that is already showing.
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

	@OnClick(R.id.main_iv_hd) public void onClickHd() {
		MobclickAgent.onEvent(getActivity(), "click12");
		a_2.c().b(getActivity(), "首页_小呆");

		if (main_tv_hd.getVisibility() == View.VISIBLE) {
			main_tv_hd.setVisibility(View.GONE);
		} else {
			RecordDBController recorddb = RecordDBController.getInstance(getActivity());
			List<StudyNote> notes = new ArrayList<StudyNote>();
			notes = recorddb.queryNotesesByStyle(2);
			if (notes.size() > 0) {
				// The index advances before the note is read and wraps: with 2 notes, index 0
				// becomes 1 and index 1 becomes 0, and any index past the end resets to 0.
				if (AppConstants.noteIndex < notes.size() - 1) {
					AppConstants.noteIndex++;
				} else {
					AppConstants.noteIndex = 0;
				}
				String ssss = notes.get(AppConstants.noteIndex).getContent();
				main_tv_hd.setText(ssss);
			}
			// The bubble is shown even when there are no notes, and it keeps the previous text.
			main_tv_hd.setVisibility(View.VISIBLE);
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Code 10 is the request code onLoginClick uses; on success the exchange dialog's confirm
		// button is clicked if its view exists.
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				View view = DialogForDuihuan.getInstance().getView();
				if (view != null) {
					TextView tv_confirm = (TextView) view.findViewById(R.id.confirm);
					tv_confirm.performClick();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override public void onRightButtonClick() {
		super.onRightButtonClick();
	}

	/**
	 * 登录
	 */
	public void onLoginClick() {
		MobclickAgent.onEvent(getActivity(), "click61");
		startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10);
	}

	public void hideRightButton() {
		tb.hideright();
	}



	private class CourseTabPageListener implements ViewPager.OnPageChangeListener {

		@Override public void onPageScrollStateChanged(int state) {

		}

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override public void onPageSelected(int position) {
			tabs.setSelectedPosition(position);
			tabs.updateTabStyles();
		}
	}

	/**
	 * The titles are fixed here and set the page count, so fragments must hold at least three
	 * items for getItem to succeed.
	 */
	class CourseTabAdapter extends FragmentPagerAdapter {
		String[] titles = { "会计基础", "会计电算化", "财经法规" };
		List<Fragment> fragments = new ArrayList<Fragment>();

		public CourseTabAdapter(FragmentManager fm, List<Fragment> fs) {
			super(fm);
			this.fragments = fs;
		}

		@Override public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override public int getCount() {
			return this.titles.length;
		}

		@Override public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// The shared list is emptied and then set to null; initCourseList creates a fresh one on
		// the next initData.
		AppConstants.courses.clear();
		AppConstants.courses = null;
	}



	/**
	 * Replaces the shared list with three new Course objects, with index ids 0 to 2 in tab order
	 * and titled like the adapter's titles.
	 */
	private void initCourseList() {
		AppConstants.courses = new ArrayList<>();
		Course course = new Course();course.setIndexId(0);course.setContent("会计基础");
		Course course1 = new Course();course1.setIndexId(1);course1.setContent("会计电算化");
		Course course2 = new Course();course2.setIndexId(2);course2.setContent("财经法规");

		AppConstants.courses.add(course);AppConstants.courses.add(course1);AppConstants.courses.add(course2);
	}

}
