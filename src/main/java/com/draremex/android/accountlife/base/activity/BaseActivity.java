/*
 * Base activity for the app's screens: any setContentView overload runs a fixed chain of empty
 * hooks, so subclasses set up views, data and listeners once the layout exists. It also keeps
 * three lazily built dialogs (loading, progress, message) that are reused across show calls and
 * dismissed in onDestroy. Navigation goes through NavigationUtils, pause and resume are reported
 * to MobclickAgent, and helpers check login, password and network. The activity returns itself as
 * both host activity and context.
 */
package com.draremex.android.accountlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.NavigationUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

    /**
     * Each dialog is created on its first show and then kept, so later shows reuse the same
     * instance; null means it has not been shown yet.
     */
    private Dialog messageDialog;
    private Dialog progressDialog;
    private Dialog loadingDialog;
    /**
     * Set in initCore, so it stays null until setContentView has run.
     */
    public PreferenceHelper preferenceHelper;

    protected void initViews() {
    }

    protected void initAnimations() {
    }

    protected void initData() {
    }

    protected void bindListeners() {
    }

    protected void initTitleBar() {
    }

    protected void setupTitleBar() {
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void refreshAccountInfo() {
    }

    protected void initLayout() {
    }

    protected void initContent() {
    }

    protected void initParams() {
    }

    protected void loadIntentData() {
    }

    protected void loadCourseFromIntent() {
    }

    protected void loadSubject() {
    }

    protected void onPrepare() {
    }

    protected void registerReceiver() {
    }

    /**
     * Runs on every setContentView call. ButterKnife binding comes first so every later hook sees
     * bound views; data hooks run before listener hooks so listeners attach to views that are
     * already set up. A second setContentView call runs the whole chain again, binding and
     * listener registration included.
     */
    private void initialize() {
        initCore();
        initViews();
        initView();
        setupViews();
        initLayout();
        initContent();
        initTitleBar();
        setupTitleBar();
        initTitle();
        initAnimations();
        initParams();
        loadIntentData();
        loadCourseFromIntent();
        initData();
        loadSubject();
        onPrepare();
        refreshAccountInfo();
        registerReceiver();
        bindListeners();
        setListeners();
        setupListeners();
        initListener();
        initListeners();
    }

    private void initCore() {
        if (useButterKnife())
            bindButterKnife();
        preferenceHelper = PreferenceHelper.getInstance(getHostActivity()
                .getApplicationContext());
    }

    protected void bindButterKnife() {
        ButterKnife.bind(this);
    }

    protected boolean useButterKnife() {
        return true;
    }

    public Dialog createLoadingDialog(String text) {// 加载数据时的dialog
        LayoutInflater inflater = LayoutInflater.from(getHostActivity());
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        // A null text keeps the tip that the layout defines.
        if (text != null)
            tipTextView.setText(text);
        Dialog loadingDialog = new Dialog(getHostActivity(),
                R.style.loading_dialog);// 创建自定义样式dialog

        // Not cancelable, so the back key does not close it; only dismissLoadingDialog or
        // onDestroy does.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }
    public Dialog createProgressDialog(String text) {// 加载数据时的dialog
        LayoutInflater inflater = LayoutInflater.from(getHostActivity());
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        if (text != null)
            tipTextView.setText(text);
        Dialog progressDialog = new Dialog(getHostActivity(),
                R.style.loading_dialog);// 创建自定义样式dialog
        progressDialog.setCanceledOnTouchOutside(false); //设置点击对话框外面不能取消对话框显示
        // Unlike the loading dialog, the back key can cancel this one.
        progressDialog.setCancelable(true);
        progressDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return progressDialog;
    }

    public Dialog createLoadingDialog(int resid) {
        return createLoadingDialog(getString(resid));
    }

    public void showLoadingDialog(int resid) {
        // The first call builds the dialog with this text; later calls reuse it and only swap the
        // tip text, so a second call with another id shows the new text in the same dialog.
        if (loadingDialog == null)
            loadingDialog = createLoadingDialog(resid);
        else
            ((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText(getString(resid));
        loadingDialog.show();
    }

    public void showLoadingDialog() {
        // Built with the layout's default tip on first use; a reused dialog keeps whatever text it
        // last had.
        if (loadingDialog == null)
            loadingDialog = createLoadingDialog(null);
        loadingDialog.show();
    }

    public void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = createProgressDialog(null);
        progressDialog.show();
    }
    public void showProgressDialog(String text) {
        // The text applies only when the dialog is first built; a reused progress dialog keeps its
        // earlier text.
        if (progressDialog == null)
            progressDialog = createProgressDialog(text);
        progressDialog.show();
    }
    public void showMessageDialog(String text) {
        // Built through createProgressDialog, so it has the progress dialog's layout and cancel
        // rules, but it is a separate instance whose text is replaced on each later call.
        if (messageDialog == null)
            messageDialog = createProgressDialog(text);
        else
            ((TextView) messageDialog.findViewById(R.id.tipTextView)).setText(text);
        messageDialog.show();
    }
    public void showLoadingDialog(String text) {
        if (loadingDialog == null)
            loadingDialog = createLoadingDialog(text);
        else
            ((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText(text);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The null and isShowing checks make this a no-op when the dialog was never shown or is
        // already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
    public void dismissProgressDialog(){
    	if(progressDialog != null && progressDialog.isShowing())
    		progressDialog.dismiss();
    }
    public void dismissMessageDialog(){
    	if(messageDialog != null && messageDialog.isShowing())
    		messageDialog.dismiss();
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super runs first so the layout exists before initialize binds views and calls the hooks.
        initialize();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initialize();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initialize();
    }

    public FragmentActivity getHostActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public void openActivity(Class<?> pClass) {
        NavigationUtils.open(getHostActivity(), pClass);
    }

    public void openActivityReplacingCurrent(Class<?> pClass) {
        NavigationUtils.replace(getHostActivity(), pClass);
    }

    public void launchForResult(Intent intent, int request) {
        startActivityForResult(intent, request);
    }

    public void openIntent(Intent pIntent) {
        NavigationUtils.open(getHostActivity(), pIntent);
    }

    public void openIntentReplacingCurrent(Intent pIntent) {
        NavigationUtils.replace(getHostActivity(), pIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent onPause and onResume bracket each period in which the activity is in the
        // foreground.
        MobclickAgent.onPause(getHostActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getHostActivity());
        com.h.a.b.a_2.c().a(getApplicationContext());
    }

    /**
     * Returns true when a user is signed in and false otherwise. With shouldStartActivity it also
     * opens LoginActivity for a result with request code 0, which
     * BaseExchangeActivity.onActivityResult handles on RESULT_OK. Example: no current user and
     * true give false plus the login screen.
     */
    public boolean requireLogin(boolean shouldStartActivity) {
        boolean requiredLogin = true;
        if (User.getCurrentUser() == null) {
            requiredLogin = false;
            if (shouldStartActivity)
                startActivityForResult(new Intent(getHostActivity(),
                        LoginActivity.class), 0);
        }
        return requiredLogin;
    }

    public User getCurrentUser() {
        return User.getCurrentUser();
    }

    

    public boolean isValidPassword(String password) {
        return StringUtils.isPassword(password);
    }

    /** Whether a network is available; if not, and showTip, says so. */
    public boolean checkNetwork(boolean showTip) {
        boolean available = NetworkUtils.isNetworkAvailable(this);
        if (!available && showTip) {
            ToastUtils.show(this, R.string.network_unavailable, Toast.LENGTH_SHORT);
        }
        return available;
    }

    public void showMessage(String message) {
        ToastUtils.show(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps any showing dialog from staying on screen after the activity is
        // destroyed; each dismiss method checks for null and for showing state.
        dismissLoadingDialog();
        dismissProgressDialog();
        dismissMessageDialog();
    }

}
