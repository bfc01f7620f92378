/*
 * Base fragment that fixes the order of view setup. onCreateView builds the view through
 * createView and binds the annotated fields, then onViewCreated runs initViews, initData,
 * registerReceivers and initTitleBar in that order. It also reports fragment start and end to
 * analytics under the class's simple name, checks login against the current user, and manages one
 * cached loading dialog whose text view is shared by the create and show calls.
 */
package com.draremex.android.accountlife.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.LoginActivity;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.util.IntentFactory;
import com.draremex.android.accountlife.util.PreferenceUtils;

public abstract class BaseFragment extends Fragment
{

	protected PreferenceUtils appHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initHelper();
	}

	private void initHelper()
	{
		// getActivity is non-null in onCreate, because that callback runs after the fragment is
		// attached.
		appHelper = PreferenceUtils.getInstance(getActivity().getApplicationContext());
	}

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View v = createView(inflater, container, savedInstanceState);

		// 绑定视图
		if (shouldBindViews()) {
			// Binding here, before onViewCreated, lets the hooks called there use the bound
			// fields. A subclass that returns false from shouldBindViews must set those fields
			// itself.
			bindViews(v);
		}

		return v;
	}

	/**
	 * 绑定视图
	 * 
	 * @param view
	 */
	protected void bindViews(View view)
	{
		ButterKnife.bind(this, view);
	}

	/**
	 * 是否绑定视图
	 * 
	 * @return
	 */
	protected boolean shouldBindViews()
	{
		return true;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		// 初始化视图
		initViews();

		// 初始化数据
		initData();

		// 注册广播接收器
		registerReceivers();

		// The title bar is set up after receivers are registered, so a subclass's
		// registerReceivers code cannot rely on the title hooks having run.
		initTitleBar();

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 在{@link #onViewCreated(View, Bundle)}中调用
	 */
	protected void initViews()
	{
	}

	/**
	 * 在{@link #onViewCreated(View, Bundle)}中调用
	 */
	protected void initData()
	{
	}

	/**
	 * 在{@link #onViewCreated(View, Bundle)}中调用
	 */
	protected void registerReceivers()
	{
	}

	/**
	 * 在{@link #onViewCreated(View, Bundle)}中调用
	 */
	protected void initTitleBar()
	{
	}

	/**
	 * 创建fragment视图
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 打开Activity
	 *
	 * @param clazz
	 */
	public void openActivity(Class<?> clazz)
	{
		IntentFactory.openActivity(getActivity(), clazz);
	}

	/**
	 * 打开Activity并等待结果
	 * 
	 * @param intent
	 * @param requestCode
	 */
	public void openActivityForResult(Intent intent, int requestCode)
	{
		IntentFactory.openForResult(getActivity(), intent, requestCode);
	}

	/**
	 * @param clazz
	 */
	public void openActivityReplace(Class<?> clazz)
	{
		IntentFactory.openReplace(getActivity(), clazz);
	}

	/**
	 * 打开Intent
	 * @param intent
	 */
	public void openIntent(Intent intent)
	{
		IntentFactory.openIntent(getActivity(), intent);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The start and end events use the same simple class name, so a pause pairs with the
		// resume before it.
		AVAnalytics.onFragmentEnd(this.getFragmentName());
	}

	private String getFragmentName() {
		String name = this.getClass().getSimpleName();
		return name;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AVAnalytics.onFragmentStart(this.getFragmentName());
	}

	/**
	 * 检查用户是否已登陆
	 * 
	 * @return 用户已登了返回true,否则返回false
	 */
	protected boolean checkLogin(boolean gotoLogin)
	{
		boolean flag = false;

		// Returns true only when a current user exists. With no user and gotoLogin set, it also
		// opens LoginActivity for a result with request code 0, yet it still returns false.
		if (User.getCurrentUser() == null)
		{
			if (gotoLogin)
			{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent, 0);
			}

		}
		else
		{
			flag = true;
		}

		return flag;
	}

	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	protected User getUser()
	{
		return User.getCurrentUser();
	}


	/**
	 * Only the show methods store a dialog here. tipView points at the text view of the most
	 * recently created dialog.
	 */
	private Dialog loadingDialog;
	private TextView tipView;

	public Dialog createLoadingDialog(String text)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View v = layoutInflater.inflate(R.layout.loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		tipView = (TextView) v.findViewById(R.id.tipTextView);

		if (text != null)
		{
			tipView.setText(text);
		}

		// This local dialog is not stored in the field, so only showLoadingDialog and
		// showDefaultLoadingDialog cache what they create. Because it is not cancelable, the back
		// key does not close it.
		Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		return loadingDialog;
	}

	public Dialog createLoadingDialogRes(int res)
	{
		String text = getString(res);
		return createLoadingDialog(text);
	}

	public void showLoadingDialog(int res)
	{
		// The dialog is built only once. Later calls just swap the text, so showing with one
		// string resource and then another reuses the same dialog.
		if (loadingDialog == null)
		{
			loadingDialog = createLoadingDialogRes(res);
		}
		else
		{
			tipView.setText(getString(res));
		}

		loadingDialog.show();
	}

	public void showDefaultLoadingDialog()
	{
		if (loadingDialog == null)
		{
			loadingDialog = createLoadingDialog(null);
		}

		loadingDialog.show();
	}

	public void dismissLoadingDialog()
	{
		// Does nothing when no dialog was created or when it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}
}
