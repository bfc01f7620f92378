/*
 * Category-selecting fragment base. It keeps the current category id, listens on the local
 * broadcast manager for category changes, and opens the category picker for a result when the
 * right title is clicked. Registering a receiver first unregisters the one it replaces, and
 * onDestroy unregisters both, so at most one receiver of each kind is live per fragment.
 */
package com.draremex.android.accountlife.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.accountlife.activity.SelectCategoryActivity;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.Logger;

/**
 * 选择分类的fragment基类
 * 
 * 
 */
public abstract class BaseSelectCategoryFragment extends BaseTitleFragment
{
	
	// 当前考试或学习分类
	protected int categoryId;
	
	// 广播管理类
	protected LocalBroadcastManager broadcastManager = null;

	private BroadcastReceiver studyCategoryReceiver = null;

	private BroadcastReceiver categoryChangeReceiver = null;


	@Override
	protected void initViews()
	{
		super.initViews();
	}
	
	@Override
	protected void registerReceivers()
	{
		super.registerReceivers();

		// 注册学习分类切换的广播接收器
		registerStudyCategoryReceiver();
	}
	
	/**
	 * 注册学习分类切换的广播接收器
	 */
	protected void registerStudyCategoryReceiver()
	{
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Removing the earlier receiver first means that a second registration, for example when
		// the view is created again, still leaves a single receiver for this action.
		if (studyCategoryReceiver != null)
		{
			broadcastManager.unregisterReceiver(studyCategoryReceiver);
		}
		studyCategoryReceiver = new StudyCategoryChangeReceiver(this);
		broadcastManager.registerReceiver(studyCategoryReceiver,
				new IntentFilter(AppConfig.ACTION_CHANGE_STUDY_CATEGORY));

		Logger.debug("register change study category Receiver");
	}

	/**
	 * 注册分类修改广播
	 */
	protected void registerCategoryChangeReceiver()
	{
		// registerReceivers registers only the study-category receiver, so subclasses that need
		// this one must call it themselves.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		if (categoryChangeReceiver != null)
		{
			broadcastManager.unregisterReceiver(categoryChangeReceiver);
		}
		categoryChangeReceiver = new CategoryChangeReceiver(this);
		broadcastManager.registerReceiver(categoryChangeReceiver,
				new IntentFilter(AppConfig.ACTION_CHANGE_CATEGORY));

		Logger.debug("register change category Receiver");
	}

	/**
	 * 修改学习分类
	 */
	protected void setStudyCategory(int newCategoryId, String newCategoryName)
	{
		Logger.debug("get study data:{} {}", newCategoryId, newCategoryName);

		categoryId = newCategoryId;

		// A null name updates the id but leaves the title unchanged. tb must already be bound when
		// this runs.
		if (newCategoryName != null)
		{
			tb.setTitle(newCategoryName);
		}
	}

	/**
	 * 修改考试分类
	 * 
	 * @param newCategoryId
	 * @param newCategoryName
	 */
	protected void setExamCategory(int newCategoryId, String newCategoryName)
	{
		Logger.debug("get exam data:{} {}", newCategoryId, newCategoryName);

		categoryId = newCategoryId;

		if (newCategoryName != null)
		{
			tb.setTitle(newCategoryName);
		}
	}
	
	@Override
	public void onDestroy()
	{
		// broadcastManager stays null only when neither receiver was registered, so in that case
		// there is nothing to undo.
		if (broadcastManager != null)
		{
			if (studyCategoryReceiver != null)
			{
				broadcastManager.unregisterReceiver(studyCategoryReceiver);
				studyCategoryReceiver = null;
			}
			if (categoryChangeReceiver != null)
			{
				broadcastManager.unregisterReceiver(categoryChangeReceiver);
				categoryChangeReceiver = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onTitleRightClick() 
	{
		Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
		intent.putExtra(AppConfig.EXTRA_CATEGORY_ID, categoryId);

		// Subclasses identify themselves to the picker through getCategoryFragmentName, which is
		// empty by default, and can add extras in prepareCategoryIntent before the activity
		// starts.
		intent.putExtra(AppConfig.EXTRA_CATEGORY_SOURCE, getCategoryFragmentName());
		prepareCategoryIntent(intent);
		// The result comes back under REQUEST_SELECT_CATEGORY. overridePendingTransition(0, 0)
		// right after this suppresses the open animation.
		startActivityForResult(intent, AppConfig.REQUEST_SELECT_CATEGORY);
		
		// 不使用切换动画
		getActivity().overridePendingTransition(0, 0);
	}
	
	/**
	 * 当切换分类时，可以在这里对intent进行处理
	 * 
	 * @param intent
	 */
	protected void prepareCategoryIntent(Intent intent)
	{
		// do nothing
	}

	/**
	 * 当切换分类时，类名称
	 * 
	 * @return
	 */
	protected String getCategoryFragmentName()
	{
		return "";
	}
}
