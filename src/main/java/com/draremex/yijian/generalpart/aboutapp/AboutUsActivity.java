/*
 * Shows the app's about screen: the title, the installed version name, and rows that open the
 * update screen, the store page and the user agreement. Layout fields are filled by
 * AboutUsActivity$$ViewBinder, and the presenter comes from createLoader. The presenter reports a
 * version check through onRequestSuccess, which stores the download URL and description later
 * handed to UpdateVersionActivity, or through onRequestError, which falls back to the installed
 * version name. The null checks on bound fields make initView and these callbacks skip any view
 * whose field is null, as it is after unbind.
 */
package com.draremex.yijian.generalpart.aboutapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.updateversion.UpdateVersionActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

public class AboutUsActivity extends BaseMVPActivity<AboutUsPresenter, IAboutUsContract.View, IAboutUsContract.Model> implements IAboutUsContract.View {


    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.iv_about_apk_icon)
    ImageView mIvAboutApkIcon;
    @Bind(R.id.iv_about_version_new)
    ImageView mIvAboutVersionNew;
    @Bind(R.id.tv_about_version_code)
    TextView mTvAboutVersionCode;
    @Bind(R.id.rl_about_version_code_item)
    RelativeLayout mRlAboutVersionCodeItem;
    @Bind(R.id.rl_about_evaluate_item)
    RelativeLayout mRlAboutEvaluateItem;
    @Bind(R.id.rl_about_user_agreement_item)
    RelativeLayout mRlAboutUserAgreementItem;
    /**
     * Both stay null until onRequestSuccess runs, and are then passed unchanged to
     * UpdateVersionActivity.
     */
    private String mNewAppUrl;
    private String mNewVersionDescription;


    public static void startAction(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        // Tints the status bar with colorPrimary. The version text starts as the installed version
        // name and may later be replaced by onRequestSuccess.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.about_title));
        }
        if (mTvAboutVersionCode != null) {
            mTvAboutVersionCode.setText(CommonUtils.getVersionName(this));
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }


    @Override
    public Loader<AboutUsPresenter> createLoader() {

        // PresenterLoader calls create when it needs a presenter, and each presenter built this
        // way gets its own new AboutUsModel.
        return new PresenterLoader<AboutUsPresenter>(this, new PresenterFactory<AboutUsPresenter>() {
            @Override
            public AboutUsPresenter create() {
                return new AboutUsPresenter(new AboutUsModel());
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.rl_about_version_code_item, R.id.rl_about_evaluate_item, R.id.rl_about_user_agreement_item})
    public void onViewClicked(View view) {
        // A click for which AvoidDoubleClickUtil.isFastDoubleClick(500) returns true is ignored
        // entirely, on top of the debouncing done by the bound listeners.
        if (!AvoidDoubleClickUtil.isFastDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.iv_titlebar_back:
                    finish();
                    break;
                case R.id.rl_about_version_code_item:
                    toNewVersionActivity();
                    break;
                case R.id.rl_about_evaluate_item:
                    goToMarket(this, getPackageName());
                    break;
                case R.id.rl_about_user_agreement_item:
                    // The agreement URL comes from the presenter, so while mPresenter is null this
                    // click does nothing.
                    if (mPresenter != null) {
                        WebViewActivity.startAction(this, mPresenter.getUserAgreementUrlByBuildType(),
                                getResources().getString(R.string.about_user_agreement));
                    }
                    break;
            }
        }
    }

    private void toNewVersionActivity() {
        UpdateVersionActivity.startAction(this, mNewAppUrl, mNewVersionDescription);
    }

    private void goToMarket(Context context, String packageName) {
        // The market scheme asks an installed app store to open this package's page. If no app can
        // handle it, startActivity throws ActivityNotFoundException, which is only logged, so the
        // click has no visible effect.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(UpdateVersionResponse versionResponse) {
        // versionResponse.data is read without a check; the presenter calls this only for
        // responses whose s is 1. An empty version string leaves the current text in place.
        mNewAppUrl = versionResponse.data.url;
        mNewVersionDescription = versionResponse.data.remark;
        if (!TextUtils.isEmpty(versionResponse.data.version)) {
            if (mTvAboutVersionCode != null) {
                mTvAboutVersionCode.setText(versionResponse.data.version);
            }
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        // Hides mIvAboutVersionNew and restores the installed version name, undoing any version
        // text set by an earlier success.
        if (mIvAboutVersionNew != null) {
            mIvAboutVersionNew.setVisibility(View.GONE);
        }
        if (mTvAboutVersionCode != null) {
            mTvAboutVersionCode.setText(CommonUtils.getVersionName(this));
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }
}
