/*
 * Title-bar activity that tracks a selected category, opens SelectCategoryActivity from the right
 * title button and receives the choice through a local broadcast. registerReceivers, run during
 * setContentView, registers a receiver for ACTION_CATEGORY_CHANGED that stores the id and name and
 * calls updateCategory; onDestroy unregisters it.
 */
package com.draremex.android.accountlife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.accountlife.util.Constants;
import com.draremex.android.accountlife.util.Logger;

public abstract class  BaseSelectCategoryActivity extends BaseTitleActivity {

	protected LocalBroadcastManager localBroadcastManager = null;
	
	protected int categoryId;
	protected String categoryName;

	private BroadcastReceiver categoryReceiver = null;

	@Override
	protected void initData() {
		super.initData();
		// tb is already bound here, because init binds views before initData.
		tb.showRightButton();
	}
	
	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		registerCategoryReceiver();
	}
	
	protected void registerCategoryReceiver() {
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity2());
		categoryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing id extra yields 0.
				categoryId = intent.getIntExtra(Constants.EXTRA_CATEGORY_ID, 0);
                categoryName = intent.getStringExtra(Constants.EXTRA_NAME);
				updateCategory(categoryId, categoryName);
			}
		};
		localBroadcastManager.registerReceiver(categoryReceiver, new IntentFilter(Constants.ACTION_CATEGORY_CHANGED));
		Logger.debug("register change category Receiver");
		
	}
	
	/**
	 * 当更换类别时，修改类别显示名称，id
	 */
	protected void updateCategory(int id, String name) {
		// The id is always stored, but the title and name change only for a non-null name. The
		// title is getTitleText() plus the name with no separator, so "Exam" and "Math" give
		// "ExamMath".
		Logger.debug("get exam data:{} {}", id, getTitleText() + name);
		categoryId = id;
		if(name != null){
			tb.setTitle(getTitleText() + name);
			categoryName = name;
		}
	}
	
	@Override
	public void onTitleRightClick() {
		Intent intent = new Intent(getActivity2(), SelectCategoryActivity.class);
		intent.putExtra(Constants.EXTRA_CATEGORY_ID, categoryId);
		// The current title text, not categoryName, is passed under EXTRA_NAME.
		intent.putExtra(Constants.EXTRA_NAME, getTitleText());
		// Subclasses add their own extras here before the activity starts.
		putCategoryExtras(intent);
		startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_CATEGORY);
		// Zero animation resources make the switch instant.
		getActivity2().overridePendingTransition(0, 0);
		
	}
	
	protected void putCategoryExtras(Intent intent) {
		
	}

	@Override
	protected void onDestroy() {
		// Guarded because the receiver exists only after registerReceivers has run during
		// setContentView.
		if (localBroadcastManager != null && categoryReceiver != null) {
			localBroadcastManager.unregisterReceiver(categoryReceiver);
			categoryReceiver = null;
		}
		super.onDestroy();
	}
}
