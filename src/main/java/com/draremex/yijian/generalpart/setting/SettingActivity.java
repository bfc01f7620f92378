/*
 * Settings screen covering the mobile-data switch, cache clearing, password reset, direction
 * switching, record sync and logout. Each decision is delegated to SettingPresenter, which calls
 * back into the view methods here. initView reads mSpUtil, so getArguments must have run first.
 * All taps arrive in onViewClicked through the ButterKnife bindings, and each confirmation dialog
 * hands its confirm action to the presenter. Results leave the screen as EventBus string events,
 * and receiveEvent listens only for the cache-complete one.
 */
package com.draremex.yijian.generalpart.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseMVPActivity<SettingPresenter, ISettingContract.View, ISettingContract.Model>
        implements ISettingContract.View {

    /**
     * These fields are package-private so SettingActivity$$ViewBinder can assign them. They are
     * null before binding and after unbind, hence the null checks around their use.
     */
    @Bind(R.id.iv_setting_switch_net_model)
    ImageView mIvSettingSwitchNetModel;
    @Bind(R.id.rl_setting_network_item)
    RelativeLayout mRlSettingNetworkItem;
    @Bind(R.id.rl_setting_clear_cache_item)
    RelativeLayout mRlSettingClearCacheItem;
    @Bind(R.id.rl_setting_reset_password_item)
    RelativeLayout mRlSettingResetPasswordItem;
    @Bind(R.id.rl_setting_switch_direction_item)
    RelativeLayout mRlSettingSwitchDirectionItem;
    @Bind(R.id.rl_setting_syn_record)
    RelativeLayout mRlSettingSynRecord;
    @Bind(R.id.tv_setting_logout_btn)
    TextView mTvSettingLogoutBtn;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    /**
     * Preferences helper created in getArguments. initView, the dialogs and the click handler read
     * login state, net mode, user and category through it without null checks.
     */
    private SpUtil mSpUtil;

    /**
     * Starts the screen with a plain intent and no extras, so getArguments has nothing to read
     * from the intent.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The presenter calls this only after the server accepted logout and the local login data were
     * cleared. The event is posted before finish so other screens learn of the logout.
     */
    @Override
    public void onRequestSuccess(BaseInfo info) {
        //退出登录成功，通知登录状态变化并关闭页面
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGOUT");
        finish();
    }

    @Override
    public void onRequestError(final String failResult) {
        // Posting to the UI thread lets this be called from any thread, such as a network callback
        // thread, and still show the toast safely on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(failResult);
            }
        });
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showSetPasswordDialog() {
        // The presenter shows this instead of the logout dialog when the login type is 1. On
        // confirm, password reset opens for the stored user's mobile number, so getUser must
        // return a user at that moment.
        CustomDialog dialog = new CustomDialog.Builder()
                .title(R.string.setting_please_set_password_first)
                .content(R.string.setting_set_password_hint)
                .confirmContent(R.string.setting_set_password)
                .cancelContent(R.string.cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ResetPasswordActivity.startAction(SettingActivity.this,
                                mSpUtil.getUser().mobile);
                    }
                })
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        VdsAgent.showDialogFragment(dialog, fragmentManager, null);
    }

    @Override
    public void showLogoutDialog() {
        CustomDialog dialog = new CustomDialog.Builder()
                .title(R.string.setting_quit)
                .content(R.string.setting_are_you_sure_logout)
                .confirmContent(R.string.setting_logout)
                .cancelContent(R.string.setting_I_love_you)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // If no presenter is attached, confirming does nothing and the user stays
                        // logged in.
                        if (mPresenter != null) {
                            mPresenter.logoutToServer();
                        }
                    }
                })
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        VdsAgent.showDialogFragment(dialog, fragmentManager, null);
    }

    /**
     * Called by initView to show the saved mode, and by the presenter right after it flips the
     * stored flag. The null check covers calls made when the icon is not bound.
     */
    @Override
    public void showAllowMobileNetStatus() {
        if (null != mIvSettingSwitchNetModel) {
            mIvSettingSwitchNetModel.setImageResource(R.drawable.setting_net_switch_on);
        }
    }

    @Override
    public void showDisallowMobileNetStatus() {
        if (null != mIvSettingSwitchNetModel) {
            mIvSettingSwitchNetModel.setImageResource(R.drawable.setting_net_switch_off);
        }
    }

    @Override
    public void toSelectCategoryActivity() {
        // Both direction-switch routes pass the same fromType value, 1.
        int fromType = 1;
        SelectCategoryActivity.startAction(this, fromType);
    }

    @Override
    public void toSelectDirectionActivity() {
        // The direction picker is opened for the category already saved in preferences.
        int categoryId = mSpUtil.getCategoryId();
        int fromType = 1;
        SelectDirectionActivity.startAction(this, categoryId, fromType);
    }

    /**
     * Called from onStart, so the row's visibility is reapplied every time the screen becomes
     * visible again.
     */
    @Override
    public void showSwitchDirectionLayout() {
        if (mRlSettingSwitchDirectionItem != null) {
            mRlSettingSwitchDirectionItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void getArguments(Intent intent) {
        // The intent is ignored. The only setup here is creating mSpUtil, which later code
        // dereferences directly.
        mSpUtil = SpUtil.getInstance(this);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (null != mTvTitlebarTitle) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.setting_title));
        }
        // Example: if the stored flag is true, the switch shows the "on" image; otherwise it shows
        // the "off" image.
        if (mSpUtil.isMonet()) {
            showAllowMobileNetStatus();
        } else {
            showDisallowMobileNetStatus();
        }
        //已登录状态下显示退出登录按钮
        if (mSpUtil.isLogin()) {
            if (mTvSettingLogoutBtn != null) {
                mTvSettingLogoutBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        // Registration is paired with unregister in onDestroy. Without it, receiveEvent would
        // never see CLEAR_CACHE_COMPLETE.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        // onStart also runs when returning from the selection or reset screens, so the presenter
        // check repeats each time.
        super.onStart();
        if (mPresenter != null) {
            mPresenter.judgeShowSwitchDirectionLayoutByBuildType();
        }
    }

    @Override
    public Loader<SettingPresenter> createLoader() {
        // The factory builds a presenter with its own SettingModel only when the loader asks it to
        // create one.
        return new PresenterLoader<>(this, new PresenterFactory<SettingPresenter>() {
            @Override
            public SettingPresenter create() {
                return new SettingPresenter(new SettingModel());
            }
        });
    }

    @OnClick({R.id.rl_setting_syn_record, R.id.iv_setting_switch_net_model,
            R.id.rl_setting_clear_cache_item, R.id.rl_setting_reset_password_item,
            R.id.rl_setting_switch_direction_item, R.id.tv_setting_logout_btn, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {

        // The whole switch is skipped when AvoidDoubleClickUtil reports a fast repeat for the 500
        // interval. This guard adds to ButterKnife's debouncing rather than replacing it.
        if (!AvoidDoubleClickUtil.isFastDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.rl_setting_syn_record:  //跳转到模考背题
                    // Sync requires login. When logged in, the sync flag is saved first, then two
                    // events are posted in order, and the screen closes so the receiving screens
                    // take over.
                    if (!SpUtil.getInstance(this).isLogin()) {
                        ToastUtil.show(this, getResources().getString(R.string.me_fg_please_login_first));
                    } else {
                        SpUtil.getInstance(this).setSynbRecord(true);
                        EventBus.getDefault().post("GO_TO_EXAM_CLASS");
                        EventBus.getDefault().post("SETTING_SYN_RECORD");
                        SettingActivity.this.finish();
                    }
                    break;
                case R.id.iv_setting_switch_net_model:
                    // The presenter owns the toggle: it writes the new flag and calls back to
                    // update the icon.
                    if (null != mPresenter) {
                        mPresenter.switchNetModel();
                    }
                    break;
                case R.id.rl_setting_clear_cache_item:
                    showClearCacheDialog();
                    break;
                case R.id.rl_setting_reset_password_item:
                    // Uses the same login check as sync. Reset needs the stored user's mobile
                    // number, which only exists when logged in.
                    if (!SpUtil.getInstance(SettingActivity.this).isLogin()) {
                        ToastUtil.show(this, getResources().getString(R.string.me_fg_please_login_first));
                    } else {
                        ResetPasswordActivity.startAction(this, mSpUtil.getUser().mobile);
                    }
                    break;
                case R.id.rl_setting_switch_direction_item:
                    if (mPresenter != null) {
                        mPresenter.judgeToJumpActivityByBuildType();
                    }
                    break;
                case R.id.tv_setting_logout_btn:
                    // Logout never happens directly from this tap. The presenter picks a dialog,
                    // and only the logout dialog's confirm contacts the server.
                    if (null != mPresenter) {
                        mPresenter.judgeCanLogoutDirectly();
                    }
                    break;
                case R.id.iv_titlebar_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void showClearCacheDialog() {
        // On confirm the presenter clears the cache. The completion toast is shown later by
        // receiveEvent when a CLEAR_CACHE_COMPLETE event arrives.
        CustomDialog dialog = new CustomDialog.Builder()
                .title(R.string.setting_clear_cache_title)
                .content(R.string.setting_clear_cache_hint)
                .confirmContent(R.string.setting_clear_cache_confirm)
                .cancelContent(R.string.setting_clear_cache_cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (mPresenter != null) {
                            mPresenter.clearAllCache();
                        }
                    }
                })
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        VdsAgent.showDialogFragment(dialog, fragmentManager, null);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs the toast on the UI thread whatever thread posted the event. Other
     * strings fall into the default branch, including the logout event this screen posts while
     * still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String eventType) {
        switch (eventType) {
            case "CLEAR_CACHE_COMPLETE":
                showToast(getResources().getString(R.string.setting_clear_cache_complete));
                break;
            default:
                break;
        }
    }
}
