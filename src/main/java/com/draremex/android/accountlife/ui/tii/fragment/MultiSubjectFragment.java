/*
 * Shows a shared passage above a pager of sub-questions, with a bar the user drags to split the
 * screen between them. setData supplies the question and title. onResume then fills the passage,
 * the page counter and a new adapter, which creates one fragment per sub-question type and gives
 * some of them this fragment so they can move the bar. Dragging the bar moves its top margin with
 * the finger and gives the passage area a matching bottom margin, within fixed limits. Without
 * setData before onResume, nothing is filled in.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.RenriRel.TiikuDataView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.fragment.TiiBaseFragment;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.base.utils.DensityUtils;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.domain.NewSubject;
import com.draremex.android.accountlife.domain.NewSubjectItem;
import com.draremex.android.accountlife.view.TestLinerlayout;

import java.util.List;

public class MultiSubjectFragment extends BaseFragment implements
		View.OnTouchListener {
	@Bind(R.id.ll_control)
	TestLinerlayout control;
	@Bind(R.id.ll_cailiao)
	LinearLayout ll_cailiao;

	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.tv_content)
	TiikuDataView tvContent;

	@Bind(R.id.tv_num)
	TextView tvNum;
	@Bind(R.id.tv_cailiao)
	TextView tvCailiao;
	@Bind(R.id.scroll_view)
	ScrollView scrollView;
	
	NewSubject subject;
	private String title;
	private MultiSubjectFragment selfFragment;
	/**
	 * Screen Y of the bar and of the finger at ACTION_DOWN; each move is measured from these.
	 */
	int startTop = 0;
	int startRawY = 0;
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_multisubject, null);
	}
	
	@Override
	protected void initData() {
		super.initData();
		// Being long-clickable makes the bar's own touch handling consume ACTION_DOWN, so it keeps
		// receiving ACTION_MOVE even though onTouch returns false.
		control.setLongClickable(true);
		control.setOnTouchListener(this);
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Passage images are capped at 83.3% of display width; 1080 px gives 899 px after
		// truncation.
		double  my = width*0.833;
		tvContent.setMaxImageWidth((int)my);
		tvContent.setImageClickable(true);
		tvContent.setIsNotChange(true);
	}
	public void setData(NewSubject subject, String title) {
		this.subject = subject;
		this.title = title;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// The adapter hands selfFragment to the pages it creates, so this must run before onResume
		// fills the pager.
		selfFragment = this;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(subject!=null){
		tvContent.setText("    " + subject.getCailiao());
		AppUtils.setText(getActivity(), tvCailiao, subject.getCailiao());
		tvCailiao.setText("["+ title + "]材料");
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		// The counter is 1-based: selecting position 2 of 5 items shows '3/5'.
		tvNum.setText("1/" + subject.getItem().size());
		FragmentManager childFragmentManager = getChildFragmentManager();
		SubjectPagerAdapter pagerAdapter = new SubjectPagerAdapter(
				childFragmentManager, subject.getItem());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				String txt=(arg0+1)+"/"+subject.getItem().size();
				tvNum.setText(txt);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRawY = (int) event.getRawY();
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			startTop = location[1];
			break;
		case MotionEvent.ACTION_MOVE:
			int rawY = (int) event.getRawY();
			// Example: the finger goes down at raw Y 420 with the bar top at 400, then moves to
			// 520, with 50 dp = 150 px and a 72 px status bar. Then top = 520-150-72-420 = -122,
			// so top1 = 400-122 = 278. The passage's bottom margin becomes screen height minus 64
			// dp, the status bar and top1.
			int top = rawY-DensityUtils.dp2px(getActivity(), 50f)-ScreenUtils.getStatusBarHeight(getActivity())-startRawY;
			int top1 = startTop+top;
			setMarginsIfInRange(control, 0, top1, 0, 0);
			int btm2 =  ScreenUtils.getScreenHeight((Context) getActivity())-DensityUtils.dp2px(getActivity(), 64f)-ScreenUtils.getStatusBarHeight(getActivity())-top1;
			setMarginsAtMin(ll_cailiao, 0, 0, 0,btm2,top1);
			break;
		default:
			break;
		}
		// Returning false lets the bar's own touch handling still see the event.
		return false;
	}

	/**
	 * Applies the margins only for margin layout params, with top at least 65 dp and below 85% of
	 * screen height. Otherwise it does nothing, so dragging past either limit leaves the bar where
	 * it last was.
	 */
	public static void setMarginsIfInRange(View v, int left, int top,
			int right, int bottom) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			if(top >=DensityUtils.dp2px(v.getContext(), 65f)&&
					top <ScreenUtils.getScreenHeight(v.getContext())*0.85){
			p.setMargins(left, top, right, bottom);
			v.requestLayout();}
			}
	}
	
	/**
	 * The bound is checked on top2, the bar's new top, not on any margin applied here. The passage
	 * area therefore changes only while the bar is at least 65 dp down, with no upper limit.
	 */
	public static void setMarginsAtMin(View v, int left, int top,
			int right, int bottom,int top2) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			if(top2 >=DensityUtils.dp2px(v.getContext(), 65f)){
			p.setMargins(left, top, right, bottom);
			v.requestLayout();}
			}
	}

	/**
	 * Puts the bar at 65 dp, the smallest top margin setMarginsIfInRange accepts; the passage
	 * margin is not changed.
	 */
	public void raiseControl() {
			setMarginsIfInRange(control, 0,
					DensityUtils.dp2px(getActivity(), 65f), 0, 0);
	}

	/**
	 * Puts the bar at 100 dp and invalidates the scroll view so it redraws.
	 */
	public void lowerControl() {
		setMarginsIfInRange(control, 0,
				DensityUtils.dp2px(getActivity(), 100f), 0, 0);
		scrollView.invalidate();
	}

	
	
	/**
	 * One page per sub-question; the list object is kept, so getCount follows its current size.
	 */
	class SubjectPagerAdapter extends FragmentStatePagerAdapter {
		List<NewSubjectItem> items;

		public SubjectPagerAdapter(FragmentManager fm, List<NewSubjectItem> items) {
			super(fm);
			this.items = items;
		}

		@Override
		public Fragment getItem(int position) {
			TiiBaseFragment fragment2;
			NewSubjectItem sItem = items.get(position);
			String type = sItem.getType();
			// Types '1' and '2' get fragments that receive this fragment; any other type gets one
			// without that link. Tab indexes are 1-based.
			if (type.equals("1")) {
				FenluFragment fragmentForMutirdohuo = new FenluFragment();
				fragmentForMutirdohuo.setSubjectFragment(selfFragment);
				fragmentForMutirdohuo.setSubjectItem(sItem);
				fragmentForMutirdohuo.setTabIndex(position+1);
				fragment2 = fragmentForMutirdohuo;
			}else if(type.equals("2")){
				TiankongFragment tiankongFragment = new TiankongFragment();
				tiankongFragment.setMultiSubjectFragment(selfFragment);
				tiankongFragment.setSubjectItem(sItem);
				tiankongFragment.setTabIndex(position+1);
				fragment2 = tiankongFragment;
			}
			else
			{
				SubjectFragmentForMultri subjectFragmentForMutirdohuo = new SubjectFragmentForMultri();
				subjectFragmentForMutirdohuo.setSubjectItem(sItem);
				subjectFragmentForMutirdohuo.setTabIndex(position+1);
				fragment2 = subjectFragmentForMutirdohuo;
			}

			return fragment2;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
			// and rebuild it through getItem.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return items.size();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
