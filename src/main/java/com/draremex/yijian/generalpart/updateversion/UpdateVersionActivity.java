/*
 * Shows one of two screens, chosen by whether the launching intent carried a download URL: an
 * offer to update, or a note that the app is current. Tapping update asks the presenter to check
 * the network through judgeInWifiState, and the presenter may call
 * showAllowMobileStateDownloadDialog, whose confirm button starts downloadApk. During the download
 * the model posts DownloadApkBean events on EventBus, and receiverEvent turns them into progress
 * on the dialog. A successful download comes back through onRequestSuccess and is handed to the
 * package installer. The activity is on the bus only between onCreate and onDestroy, and
 * initListener relies on the progress dialog that only initView creates.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.DownloadApkBean;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateVersionActivity
        extends BaseMVPActivity<UpdateVersionPresenter,
        IUpdateVersionContract.View,
        IUpdateVersionContract.Model>
        implements IUpdateVersionContract.View {

    @Bind(R.id.tv_new_version_hint)
    TextView mTvNewVersionHint;
    @Bind(R.id.tv_new_version_description)
    TextView mTvNewVersionDescription;
    @Bind(R.id.tv_new_version_update)
    TextView mTvNewVersionUpdate;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    private ProgressDialog mProgressDialog;
    private CustomDialog mSureNetWorkStateDialog;

    private String mDownloadPath;
    private String mDescription;

    /**
     * The "url" and "description" extra keys must match those read in getArguments. A null or
     * empty URL makes initView show the already-current screen.
     */
    public static void startAction(Context context, String downloadUrl, String description) {
        Intent intent = new Intent(context, UpdateVersionActivity.class);
        intent.putExtra("url", downloadUrl);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets receiverEvent get progress events, and the matching unregister in
        // onDestroy stops the bus from holding a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // mProgressDialog exists only after initView has run, so initView must come before this
        // call or it throws. The empty listener means cancelling the dialog does nothing beyond
        // closing it.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void initData() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initView() {
        if (mTvTitlebarTitle != null) {
            String versionTitle = getResources().getString(R.string.new_version_title);
            mTvTitlebarTitle.setText(versionTitle);
        }
        // A null or empty URL is treated as no newer version, which hides the update button and
        // shows the generic hint and feature description instead.
        if (!TextUtils.isEmpty(mDownloadPath)) {
            String updateTip = getResources().getString(R.string.new_version_name);
            // The fetched tip string is only logged here, not displayed.
            Log.e("TAG", "UpdateVersionActivity initView() : ..  "+updateTip);
            if (mTvNewVersionUpdate != null) {
                mTvNewVersionUpdate.setVisibility(View.VISIBLE);
            }
            if (mTvNewVersionHint != null) {
                mTvNewVersionHint.setText(getResources().getString(R.string.new_version_question));
            }
            if (mTvNewVersionDescription != null) {
                mTvNewVersionDescription.setText(mDescription);
            }
        } else {
            String alreadyTip = getResources().getString(R.string.new_version_already);
            Log.e("TAG", "UpdateVersionActivity initView() : ..  "+alreadyTip);

            if (mTvNewVersionUpdate != null) {
                mTvNewVersionUpdate.setVisibility(View.GONE);
            }
            if (mTvNewVersionHint != null) {
                mTvNewVersionHint.setText(getResources().getString(R.string.new_version_hint));
            }
            if (mTvNewVersionDescription != null) {
                mTvNewVersionDescription.setText(getResources()
                        .getString(R.string.new_version_function_description));
            }
        }

        // Both dialogs are built whatever branch ran above. Other methods null-check them because
        // they exist only once initView has run.
        mProgressDialog = new ProgressDialog(UpdateVersionActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getResources().getString(R.string.new_version_downloading_now));
        // The two numbers are the progress and the max, which receiverEvent sets in kilobytes, not
        // bytes.
        mProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
        mProgressDialog.setCanceledOnTouchOutside(false);

        mSureNetWorkStateDialog = new CustomDialog.Builder()
                .title(R.string.new_version_download_tip_title)
                .content(R.string.new_version_download_tip_content)
                .cancelContent(R.string.cancel)
                .confirmContent(R.string.confirm)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // This runs only after the user accepts the mobile-network prompt.
                        // mPresenter can still be null if the loader has not delivered it yet.
                        if (mPresenter != null) {
                            mPresenter.downloadApk();
                        }
                    }
                })
                .cancelable(false)
                .build();
    }

    @Override
    public Loader<UpdateVersionPresenter> createLoader() {
        // The loader creates the presenter through the factory, and each presenter it creates gets
        // a fresh UpdateVersionModel.
        return new PresenterLoader<UpdateVersionPresenter>(this, new PresenterFactory<UpdateVersionPresenter>() {
            @Override
            public UpdateVersionPresenter create() {
                return new UpdateVersionPresenter(new UpdateVersionModel());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_version;
    }

    @Override
    public void getArguments(Intent intent) {
        // getStringExtra returns null for a missing key, which initView then treats as no update.
        mDownloadPath = intent.getStringExtra("url");
        mDescription = intent.getStringExtra("description");
    }

    /**
     * MAIN delivery moves events posted from the model's worker thread onto the UI thread, so the
     * dialog can be changed safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadApkBean apkBean) {
        if (mProgressDialog != null) {
            // The division truncates: a total of 5,242,880 bytes gives a max of 5120, and
            // 1,000,000 downloaded gives progress 976. An unknown length of -1 gives a max of 0.
            // setMax runs only when the value changes.
            if (mProgressDialog.getMax() != (apkBean.totalSize / 1024)) {
                //根据http返回的总字节数确定progressDialog的最大值
                mProgressDialog.setMax(apkBean.totalSize / 1024);
            }
            mProgressDialog.setProgress(apkBean.downloadSize / 1024);
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mProgressDialog != null) {
            // msg is ignored. The same horizontal progress dialog is shown every time.
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The isShowing check makes this a no-op when the dialog was never shown or is already
        // gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(File file) {
        installApk(file);
    }

    /**
     * A file URI with the APK MIME type lets the system installer handle the download.
     * FLAG_ACTIVITY_NEW_TASK launches it in its own task.
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showAllowMobileStateDownloadDialog() {
        if (mSureNetWorkStateDialog != null) {
            mSureNetWorkStateDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @OnClick({R.id.tv_new_version_update, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // A click that the utility flags as a fast repeat, given 500, is dropped. This is on top
        // of the binder's own debouncing.
        if (AvoidDoubleClickUtil.isFastDoubleClick(500)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_new_version_update:
                if (mPresenter != null) {
                    // The download does not start here. The presenter decides, after checking the
                    // network, whether to prompt first.
                    mPresenter.judgeInWifiState();
                }
                break;
            case R.id.iv_titlebar_back:
                this.finish();
                break;
        }
    }
}
