/*
 * Shows a drop-down list of study plans or courses beneath the title bar and lets the user pick
 * one. initViews builds the slide and fade animations; initData reads the index, type and title
 * prefix from the launching intent, fills the matching adapter and plays the opening animation,
 * which therefore needs initViews to have run first. Back, a tap on the root layout, a tap on the
 * centre title while open, and an item click all play the closing animation. What happens after it
 * ends is left to the listener attached to slideOutAnimation.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CategoryAdapter;
import com.draremex.android.accountlife.adapter.StudyCategoryAdapter;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.StudyPlan;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TitleBar;

public class SelectCategoryActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	/**
	 * Length in milliseconds of all four animations.
	 */
	private int animationDuration = 300;
	@Bind(R.id.lv) ListView lv;
	private CategoryAdapter categoryAdapter;
	@Bind(R.id.ll_root) LinearLayout ll_root;
	private StudyCategoryAdapter studyCategoryAdapter;
	StudyPlan studyPlan;
	Course course;
	private TranslateAnimation slideInAnimation;
	private TranslateAnimation slideOutAnimation;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	/**
	 * Index into the list chosen by categoryType; it sets the initial title and is passed to the
	 * adapter.
	 */
	private int categoryIndex;
	private String titleText = "";
	/**
	 * Equal to CATEGORY_TYPE_STUDY for study plans; any other value shows courses.
	 */
	int categoryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_category);
	}

	@Override
	protected void initViews() {
		super.initViews();
		tb.showSelectCategoryTitle();
		// Slides the list down from one full height of its own above its place into its place.
		slideInAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideInAnimation.setInterpolator(new DecelerateInterpolator());
		slideInAnimation.setDuration(animationDuration);
		// Reverse slide; fill after keeps the list parked above its place once it ends instead of
		// snapping back.
		slideOutAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1);
		slideOutAnimation.setDuration(animationDuration);
		slideOutAnimation.setFillEnabled(true);
		slideOutAnimation.setFillAfter(true);
		// The root layout fades in and out with the list, and both fades keep their end alpha.
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(animationDuration);
		fadeInAnimation.setFillEnabled(true);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(animationDuration);
		fadeOutAnimation.setFillEnabled(true);
		fadeOutAnimation.setFillAfter(true);
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		categoryIndex = intent.getIntExtra(AppConstants.EXTRA_CATEGORY_INDEX, 0);
		categoryType = intent.getIntExtra(AppConstants.EXTRA_CATEGORY_TYPE, 0);
		// getStringExtra gives null when the extra is absent, which getTitleText later handles.
		titleText = intent.getStringExtra(AppConstants.EXTRA_TITLE_PREFIX);

		if (categoryType == AppConstants.CATEGORY_TYPE_STUDY) {
			// 学习
			tb.setTitle(getTitleText() + AppConstants.STUDY_PLANS.get(categoryIndex).getContent());
			studyCategoryAdapter = new StudyCategoryAdapter(getActivityContext(), categoryIndex);
			// 这里应该判断用户是不是登录的
			if (User.getCurrentUser() == null) {
				//未登录
				studyCategoryAdapter.setProgress(1);
			} else {
				//已经登录
				studyCategoryAdapter.setProgress(1);
			}
			lv.setAdapter(studyCategoryAdapter);
			studyCategoryAdapter.setData(AppConstants.STUDY_PLANS);
		} else {
			tb.setTitle(getTitleText() + AppConstants.COURSES.get(categoryIndex).getContent());
			categoryAdapter = new CategoryAdapter(getActivityContext(), categoryIndex);
			lv.setAdapter(categoryAdapter);
			categoryAdapter.setData(AppConstants.COURSES);
		}
		startOpenAnimation();
	}

	private void startOpenAnimation() {
		// Clearing first stops any animation still running so the new one starts from its own
		// start point.
		lv.clearAnimation();
		ll_root.clearAnimation();
		lv.startAnimation(slideInAnimation);
		ll_root.startAnimation(fadeInAnimation);
		tb.setArrowStatus(TitleBar.LIST_STATU.LIST_OPEN);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		lv.setOnItemClickListener(this);
		tb.setOnTitleListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly; it plays the closing animation and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@OnClick(R.id.ll_root)
	public void closeMenu() {
		tb.setArrowStatus(TitleBar.LIST_STATU.LIST_CLOSED);
		lv.clearAnimation();
		ll_root.clearAnimation();
		// A fresh listener each time replaces any item-click listener left on the shared
		// animation.
		slideOutAnimation.setAnimationListener(new CloseMenuAnimationListener(this));
		lv.startAnimation(slideOutAnimation);
		ll_root.startAnimation(fadeOutAnimation);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		if(this.categoryType == AppConstants.CATEGORY_TYPE_STUDY){
			// position indexes the same list the adapter was given, so it picks the tapped entry.
			this.studyPlan = AppConstants.STUDY_PLANS.get(position);
		}
		else
		{
			this.course = AppConstants.COURSES.get(position);
		}
		lv.clearAnimation();
		ll_root.clearAnimation();
		tb.setArrowStatus(TitleBar.LIST_STATU.LIST_CLOSED);
		// Unlike a plain close, this listener receives the tapped position.
		slideOutAnimation.setAnimationListener(new ItemClickAnimationListener(this, position));
		if (this.categoryType == AppConstants.CATEGORY_TYPE_STUDY) {
			// Progress is 0 when logged out, so then only the first study plan (position 0)
			// updates the title; with progress 3, positions 0 to 3 do.
			int progress = 0;
			if (getCurrentUser() != null) {
				progress = getCurrentUser().getStudyProgress();
			}

			if (position <= progress) {
				tb.setTitle(getTitleText() + this.studyPlan .getContent());
			}
		} else {
			tb.setTitle(getTitleText() + this.course.getContent());
		}
		lv.startAnimation(slideOutAnimation);
		ll_root.startAnimation(fadeOutAnimation);
	}
	

	@Override
	public void onCenterTitleClick() {
		if (tb.isOpen()) {
			closeMenu();
		} else {
			startOpenAnimation();
		}
	}
	
	@Override
	protected String getTitleText() {
		// A null prefix becomes an empty string so titles never start with "null".
		return titleText == null ? "" : titleText;
	}
	
}
