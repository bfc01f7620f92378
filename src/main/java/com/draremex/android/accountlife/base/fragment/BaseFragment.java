/*
 * Base for the app's fragments that fixes the order in which setup hooks run once a view exists,
 * and supplies navigation, login checks and a shared loading dialog. onCreateView gets the view
 * from createContentView, which defaults to createView, and binds ButterKnife fields when
 * shouldBindViews allows. onViewCreated then calls the init and setup hooks in a set order and
 * loads data at once only when isAutoLoad is false. The loading dialog and its text view are
 * created once and reused by the show methods.
 */
package com.draremex.android.accountlife.base.fragment;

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

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.NavigationUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.account.LoginActivity;

/* ==========================================================================
 * description fragment基类
 * ========================================================================== */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreate from the application context, so it is usable from onCreateView onward.
     */
    public PreferenceHelper preferenceHelper;
    
    /**
     * Created on first show and kept for later shows.
     */
    private Dialog loadingDialog;
    private TextView tipTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	initPreferenceHelper();
    }
    
    private void initPreferenceHelper() {
		preferenceHelper = PreferenceHelper.getInstance(getActivity().getApplicationContext());
	}

	/**
     * 创建Fragment的视图
     *
     * @param inflater
     * @param container
     * @param bundle
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Subclasses override either this or createView; both return null unless overridden.
        return createView(inflater, container, bundle);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }
    
    @Nullable
	@Override
    //创建视图并返回，需要时绑定视图资源
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = createContentView(inflater, container, savedInstanceState);
		
		if(shouldBindViews()) {
			bindViews(view);
		}
		return view;
	}

    protected void bindViews(View view) {
    	ButterKnife.bind(this, view);	
	}
    
    protected boolean shouldBindViews() {
    	return true;
    }

    @Override
    //视图创建后的回调，在这里完成初始化数据，初始化视图，初始化监听器，初始化Extras
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run in this fixed order, so initViews can use what initData set and
        // setupListeners can use what setupViews built.
        initData();
        initViews();
        initListeners();
        registerReceivers();
        initExtras();
        initTitleBar();
        setupViews();
        setupListeners();
        loadStorageState();
        // With the defaults isAutoLoad is true, so loadData is skipped here and left to the tab
        // resume path; overriding isLazyLoad or isLazyLoadEnabled to false makes it run once here.
        if (!isAutoLoad()) {
            loadData();
        }
		super.onViewCreated(view, savedInstanceState);
    }

    protected void initTitleBar() {
    }

    /** Hook for fragments that register broadcast receivers (the old CommunityFragment overrides it). */
    protected void registerReceivers() {
    }

    protected void setupViews() {
    }

    protected void setupListeners() {
    }

    protected void loadStorageState() {
    }

    /** Loads the fragment's data: every time its tab is shown, or once if not auto-loading. */
    protected void loadData() {
    }

    /** Whether loadData runs each time the tab is shown (true) or once when the view is made. */
    protected boolean isAutoLoad() {
        return isLazyLoad() && isLazyLoadEnabled();
    }

    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    //初始化数据
    protected void initData() {
    }

    //初始化视图
    protected void initViews() {
    }

    //初始化监听器
    protected void initListeners() {
    }

    //初始化其他资源
    protected void initExtras() {
    }

    /**
     * 导航至某个界面
     *
     * @param targetClass 目标类
     */
    public void navigateTo(Class<?> targetClass) {
        NavigationUtils.open(getActivity(), targetClass);
    }

    /**
     * 启动activity，返回result
     *
     * @param i           Intent
     * @param requestCode
     */
    public void navigateForResult(Intent i, int requestCode) {
        NavigationUtils.navigateForResult(getActivity(), i, requestCode);
    }

    /**
     * 替换activity
     *
     * @param targetClass 目标类
     */
    public void navigateReplace(Class<?> targetClass) {
        NavigationUtils.replace(getActivity(), targetClass);
    }
    
    /**
     * 导航至某个界面
     *
     * @param i Intent
     */
    public void navigateToIntent(Intent i) {
        NavigationUtils.open(getActivity(), i);
    }
    
    @Override
	public void onPause() {
		super.onPause();
	}

    private String getSimpleClassName() {
    	return this.getClass().getSimpleName();
    }
    
	@Override
	public void onResume() {
		super.onResume();
	}

	public boolean requireLogin(boolean jumpToLogin) {
    	boolean isLogin = false;
    	// Returns true only when a user is signed in; otherwise returns false and, if asked, opens
    	// LoginActivity with request code 0 so the result comes back to this fragment.
    	if(User.getCurrentUser() == null) {
    		if(jumpToLogin) {
    			Intent i = new Intent(getActivity(), LoginActivity.class);
    			startActivityForResult(i, 0);
    		}
    	} else {
    		isLogin = true;
    	}
    	return isLogin;
    }
    
    public User getCurrentUser() {
    	return User.getCurrentUser();
    }
    
    public Dialog createLoadingDialogWithText(String text) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflates with no parent, then uses the dialog_view layout inside it as the dialog's
        // content, stretched to fill the window.
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // Overwritten by each new dialog, so it refers to the latest one's message text.
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // A null text keeps the layout's own text.
        if(text != null) {
            tipTextView.setText(text);//设置加载信息
        }
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        // Back presses and outside taps do not close it; it stays until dismissed in code.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
    
    public Dialog createLoadingDialog(int resId) {
    	return createLoadingDialogWithText(getString(resId));
    }
    
    public void showLoadingDialog(int resId) {
    	// The first call builds the dialog with the given text; later calls only swap the text on
    	// the existing one.
    	if(loadingDialog == null) {
    		loadingDialog = createLoadingDialog(resId);
    	}else {
    		tipTextView.setText(getString(resId));
    	}
    	loadingDialog.show();
    }
    
   public void showDefaultLoadingDialog() {
       // A reused dialog keeps whatever text the last showLoadingDialog set, so the layout's own
       // text shows only if none was set before.
       if(loadingDialog == null) {
           loadingDialog = createLoadingDialogWithText(null);
       }
       loadingDialog.show();
    }
    
    public void dismissLoadingDialog() {
    	// Does nothing when the dialog was never created or is already hidden.
    	if(loadingDialog != null && loadingDialog.isShowing()) {
    		loadingDialog.dismiss();  
    	}
    }
}
