/*
 * Base for fragments whose centre title opens SelectCategoryActivity and which listen for category
 * changes over local broadcasts. initListeners always registers the study-category receiver, while
 * the general category receiver is registered only when a subclass calls registerCategoryReceiver,
 * and onDestroy unregisters whichever exist. onStudyDataReceived and onExamDataReceived store the
 * category id in selectedCategoryId, which is sent as the list index the next time the picker
 * opens.
 */
package com.draremex.android.accountlife.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.activity.SelectCategoryActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;

/*==========================================================================
* description 选择分类基类fragment
* ========================================================================== */
public abstract class BaseSelectCategoryFragment extends BaseTitleFragment {

	/**
	 * Defaults to 0, so before any category arrives the picker opens at the first entry.
	 */
	protected int selectedCategoryId;
	protected LocalBroadcastManager broadcastManager = null;
	private BroadcastReceiver studyCategoryReceiver = null;
	private BroadcastReceiver categoryReceiver = null;

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		registerStudyCategoryReceiver();
	}

	protected void registerStudyCategoryReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Unregistering the old receiver first keeps a second call from leaving two receivers that
		// each get the broadcast.
		if (studyCategoryReceiver != null) {
			broadcastManager.unregisterReceiver(studyCategoryReceiver);
		}
		studyCategoryReceiver = new StudyCategoryReceiver(this);
		broadcastManager.registerReceiver(studyCategoryReceiver,
				new IntentFilter(AppConstants.ACTION_CHANGE_STUDY_CATEGORY));
		LogUtils.log("register change study category Receiver");
	}

	protected void registerCategoryReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		if (categoryReceiver != null) {
			broadcastManager.unregisterReceiver(categoryReceiver);
		}
		categoryReceiver = new CategoryChangeReceiver(this);
		broadcastManager.registerReceiver(categoryReceiver,
				new IntentFilter(AppConstants.ACTION_CHANGE_CATEGORY));
		LogUtils.log("register change category Receiver");
	}

	@Override
	public void onDestroy() {
		// broadcastManager is null only if neither register method ran, in which case there is
		// nothing to unregister.
		if (broadcastManager != null) {
			if (studyCategoryReceiver != null) {
				broadcastManager.unregisterReceiver(studyCategoryReceiver);
				studyCategoryReceiver = null;
			}
			if (categoryReceiver != null) {
				broadcastManager.unregisterReceiver(categoryReceiver);
				categoryReceiver = null;
			}
		}
		super.onDestroy();
	}

	protected void onStudyDataReceived(final int categoryId,
			String titleContent) {
		LogUtils.log("get study data:{} {}", categoryId, titleContent);
		this.selectedCategoryId = categoryId;
		
		// A null title leaves the title bar text unchanged; the id is still stored.
		if (titleContent != null) {
			tb.setTitle(titleContent);
		}
	}

	protected void onExamDataReceived(int categoryId, String titleContent) {
		LogUtils.log("get exam data:{} {}", categoryId, titleContent);
		this.selectedCategoryId = categoryId;
		
		if (titleContent != null) {
			tb.setTitle(titleContent);
		}
		// Exam subclasses react through setExamCategory, called after the title update.
		setExamCategory(categoryId, titleContent);
	}

	protected void setExamCategory(int categoryId, String categoryName) {
	}

	@Override
	public void onCenterTitleClick() {
		Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
		// SelectCategoryActivity uses this id as the index into its list, so ids have to be list
		// positions.
		intent.putExtra(AppConstants.EXTRA_CATEGORY_INDEX, selectedCategoryId);
		intent.putExtra(AppConstants.EXTRA_TITLE_PREFIX, getTitleExtra());
		// Nothing here sets EXTRA_CATEGORY_TYPE, so the picker sees the default type unless a
		// subclass sets it in this hook.
		prepareIntent(intent);
		startActivityForResult(intent, AppConstants.REQUEST_SELECT_CATEGORY);
		// Zero animations suppress the window transition so only the picker's own slide and fade
		// play.
		getActivity().overridePendingTransition(0, 0);
	}
	
	protected void prepareIntent(Intent intent) {
		
	}
	
	protected String getTitleExtra() {
		return "";
	}
}
