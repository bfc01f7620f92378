/*
 * Base activity that runs a fixed setup sequence each time a layout is attached, and offers shared
 * navigation, dialog, location and login helpers. Every setContentView overload calls init. init
 * binds views, loads dataManager, then calls the empty hooks initData, initViews,
 * registerReceivers and setListeners in that order, so subclasses override those hooks for their
 * setup. Three dialogs are created on first use, kept in fields and reused across show calls, and
 * onDestroy dismisses any still on screen. onResume and onPause report to two analytics SDKs, and
 * checkLogin starts LoginActivity with request code 0 for subclasses to handle.
 */
package com.draremex.android.accountlife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.util.IntentFactory;
import com.draremex.android.accountlife.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

	/**
	 * Preference helper taken from the application context in initBase; it stays null until the
	 * first setContentView call.
	 */
	protected PreferenceUtils dataManager;

	/**
	 * Each dialog field is created on its first show and reused afterwards; the dismiss methods
	 * check for null, so they can run before any show.
	 */
	private Dialog loadingDialog;
	private Dialog cancelableDialog;
	private Dialog tipDialog;

	/**
	 * Set by startLocating and read and cleared by stopLocating.
	 */
	private LocationClient locationClient;
	private com.baidu.location.h locationHelper;

	/**
	 * 初始化
	 */
	private void init() {
		// Binding comes first so the later hooks can use @Bind fields, and dataManager is ready
		// before initData. Each setContentView call runs this whole sequence again.
		initBase();
		initData();
		initViews();
		registerReceivers();
		setListeners();
	}

	private void initBase() {
		if (useButterKnife()) {
			bindViews();
		}
		dataManager = PreferenceUtils.getInstance(getActivity2().getApplicationContext());
	}

	/**
	 * bind views
	 */
	protected void bindViews() {
		// Lookup works only because init runs after super.setContentView has attached the layout
		// the bound ids live in.
		ButterKnife.bind(this);
	}

	/**
	 * use ButterKnife.bind(this)
	 */
	protected boolean useButterKnife() {
		// A subclass returns false to skip binding, which leaves its @Bind fields null.
		return true;
	}

	/**
	 * 加载各种local data, preferences
	 */
	protected void initData() {

	}

	/**
	 * 初始化控件
	 */
	protected void initViews() {

	}

	/**
	 * 注册各种监听器，广播接收器
	 */
	protected void registerReceivers() {

	}

	/**
	 * 设置各种监听器
	 */
	protected void setListeners() {

	}

	/**
	 * 设置界面显示
	 */
	@Override
	public void setContentView(int layoutResID) {
		// super must attach the layout before init, or view lookup in the hooks finds nothing.
		super.setContentView(layoutResID);
		init();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		init();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		init();
	}

	/**
	 * All helpers use this as their Context, so a subclass can override it to supply another
	 * FragmentActivity.
	 */
	protected FragmentActivity getActivity2() {
		return this;
	}

	public void jumpTo(Class<?> cls) {
		IntentFactory.start(getActivity2(), cls);
	}

	public void jumpToAndFinish(Class<?> cls) {
		IntentFactory.startAndFinish(getActivity2(), cls);
	}

	public void launchActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public void jumpToIntent(Intent intent) {
		IntentFactory.startIntent(getActivity2(), intent);
	}

	public void jumpToIntentAndFinish(Intent intent) {
		IntentFactory.startIntentAndFinish(getActivity2(), intent);
	}

	/**
	 * Inflates loading_dialog and uses only its dialog_view LinearLayout as content, stretched to
	 * match the parent. A null tip keeps the layout's own text, and neither back nor an outside
	 * touch can close the dialog.
	 */
	public Dialog createLoadingDialog(String tip) {
		LayoutInflater inflater = LayoutInflater.from(getActivity2());
		View v = inflater.inflate(R.layout.loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		if (tip != null) {
			tipTextView.setText(tip);
		}

		Dialog loadingDialog = new Dialog(getActivity2(), R.style.loading_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;

	}

	/**
	 * Same layout and style as createLoadingDialog, but back can cancel it while outside touches
	 * still cannot.
	 */
	public Dialog createCancelableDialog(String tip) {
		LayoutInflater inflater = LayoutInflater.from(getActivity2());
		View v = inflater.inflate(R.layout.loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		if (tip != null) {
			tipTextView.setText(tip);
		}

		Dialog loadingDialog = new Dialog(getActivity2(), R.style.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;

	}

	public Dialog createLoadingDialogById(int resId) {
		String tip = getString(resId);
		return createLoadingDialog(tip);
	}

	/**
	 * 显示等待框
	 */
	public void showLoadingDialogById(int resId) {
		// The first call builds the dialog; later calls only swap the tip text on the same
		// instance.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialogById(resId);

		} else {
			((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText(getString(resId));
		}
		loadingDialog.show();
	}

	/**
	 * 显示无提示文字的等待框
	 */
	public void showLoadingDialogEmpty() {
		// An existing loading dialog is reused unchanged, so the tip from the last
		// showLoadingDialog call stays visible.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(null);

		}
		loadingDialog.show();
	}
	
	public void showCancelableDialog() {
		if (cancelableDialog == null) {
			cancelableDialog = createCancelableDialog(null);

		}
		cancelableDialog.show();
	}
	
	/**
	 * Built like the cancelable dialog but kept in its own field, so changing its tip leaves
	 * cancelableDialog untouched.
	 */
	public void showTipDialog(String tip) {
		if (tipDialog == null) {
			tipDialog = createCancelableDialog(tip);

		} else {
			((TextView) tipDialog.findViewById(R.id.tipTextView)).setText(tip);
		}
		tipDialog.show();
	}

	/**
	 * 显示等待框
	 */
	public void showLoadingDialog(String tip) {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(tip);

		} else {
			((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText(tip);
		}
		loadingDialog.show();
	}

	/**
	 * 关闭等待框
	 */
	public void dismissLoadingDialog() {
		// The isShowing check makes calling this while nothing is shown a no-op.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	public void dismissCancelableDialog() {
		if (cancelableDialog != null && cancelableDialog.isShowing()) {
			cancelableDialog.dismiss();
		}
	}
	
	public void dismissTipDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
	}

	/**
	 * Each call builds a new client from the application context, registers the listener and asks
	 * for high-accuracy mode before applying the options; stopLocating works on the client stored
	 * here.
	 */
	public void startLocating(BDLocationListener listener) {
		locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		locationClient.registerLocationListener(listener); // 注册监听函数
		locationHelper = new com.baidu.location.h(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.a(1000);
		option.b(3000);
		option.a(true);
		locationClient.setLocOption(option);
		locationClient.h();
	}

	/**
	 * The reference is dropped only when a client exists and its e() check passes; otherwise the
	 * field keeps its value.
	 */
	public void stopLocating() {
		if (locationClient != null && locationClient.e()) {
			locationClient.i();
			locationClient = null;
		}
	}

	/**
	 * Pause and resume are reported to MobclickAgent and AVAnalytics in pairs, so a subclass
	 * override must still call super.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity2());

		AVAnalytics.onPause(getActivity2());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity2());

		AVAnalytics.onResume(getActivity2());
	}
	
	/**
	 * 检测是否登录，未登录且showLogin为true时显示登录界面
	 */
	protected boolean checkLogin(boolean showLogin) {
		// A null current user counts as not logged in.
		User user = User.getCurrentUser();
		if (user == null) {
			if (showLogin) {
				// Request code 0 is the code BaseExchangeActivity.onActivityResult reacts to.
				startActivityForResult(new Intent(getActivity2(), LoginActivity.class), 0);
			}
			return false;
		} else {
			return true;
		}
		
	}

	/**
	 * 获取当前已登录的用户，如果没登录会返回null
	 */
	protected User getLoggedInUser() {
		User user = User.getCurrentUser();
		return user;
	}
	
	@Override
	protected void onDestroy() {
		// Runs after the framework teardown; each dismiss is skipped when its dialog was never
		// created or is hidden.
		super.onDestroy();
		dismissLoadingDialog();
		dismissCancelableDialog();
		dismissTipDialog();
	}
}
