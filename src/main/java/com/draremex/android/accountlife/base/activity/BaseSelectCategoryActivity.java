/*
 * Base for screens filtered by a category that the user picks on SelectCategoryActivity. initData
 * reads the intent and registers a local broadcast receiver for category changes. updateCategory
 * stores the type and name, updates the title and calls four hooks in order, and onDestroy
 * unregisters the receiver.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.LogUtils;

public abstract class BaseSelectCategoryActivity extends BaseTitleActivity {

	protected int categoryType;
	protected String categoryName;
	protected String categoryTitle;
	protected LocalBroadcastManager localBroadcastManager = null;
	private BroadcastReceiver categoryChangeReceiver = null;

	@Override
	protected void initViews() {
		super.initViews();
		// tb is bound by ButterKnife before initViews runs, so it can be used here.
		tb.showVideoListitle();

	}

	@Override
	protected void initData() {
				super.initData();
		handleIntent(getIntent());
		// Registering inside the setContentView chain pairs with the unregister in onDestroy.
		registerCategoryReceiver();
	}

	protected void registerCategoryReceiver() {
		localBroadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
		categoryChangeReceiver = new CategoryChangeReceiver(this);
		localBroadcastManager.registerReceiver(categoryChangeReceiver,
				new IntentFilter(AppConstants.ACTION_CHANGE_CATEGORY));
		LogUtils.log("register change category Receiver");
	}

	protected void updateCategory(int type, String name) {
		LogUtils.log("get exam data:{} {}",type,getTitleText()+name);
		this.categoryType = type;
		// A null name keeps the old title and categoryName, but categoryTitle below is still set
		// to null. Example: if getTitleName returns "Exam " and name is "Math", the title becomes
		// "Exam Math".
		if(name != null){
						tb.setTitle(getTitleText()+name);
			this.categoryName = name;
		}
		categoryTitle = name;
		onCategoryChanged(type, name);
		onCategorySelected(type, name);
		setCategory(type, name);
		setCourse(type, name);
	}

	protected void onCategoryChanged(int type, String name) {
	}

	protected void onCategorySelected(int type, String name) {
	}

	protected void setCategory(int type, String name) {
	}

	protected void setCourse(int type, String name) {
	}

	protected void handleIntent(Intent intent) {
	}

	@Override
	protected String getTitleText() {
		return getTitlePrefix();
	}

	protected String getTitlePrefix() {
		return getTitleName();
	}

	protected String getTitleName() {
		return "";
	}

	@Override
	public void onCenterTitleClick() {
		Intent intent = new Intent(getHostActivity(), SelectCategoryActivity.class);
		intent.putExtra(AppConstants.EXTRA_CATEGORY_TYPE, categoryType);
		// Sends the current type and title prefix to the picker; prepareIntent lets a subclass add
		// extras before the launch.
		intent.putExtra(AppConstants.EXTRA_TITLE_PREFIX, getTitleText());
		prepareIntent(intent);
		startActivityForResult(intent, AppConstants.REQUEST_SELECT_CATEGORY);
		// Zero animation ids turn off the transition.
		getHostActivity().overridePendingTransition(0, 0);
	}

	protected void prepareIntent(Intent intent) {

	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy before registration; clearing the field stops a second
		// unregister.
		if (localBroadcastManager != null && categoryChangeReceiver != null) {
			localBroadcastManager.unregisterReceiver(categoryChangeReceiver);
			categoryChangeReceiver = null;
		}
		super.onDestroy();
	}
}
