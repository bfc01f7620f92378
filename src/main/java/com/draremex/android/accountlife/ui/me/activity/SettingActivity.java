/*
 * Builds the settings screen through BaseTitleActivity's hooks. initViews finds the text views
 * that initData and setListeners later use, so it has to run before them. The push and
 * mobile-cache switches are stored only in preferenceHelper. refreshSwitches draws them as a
 * right-hand switch_on or switch_off icon, and it runs again on every onResume so the icons follow
 * changes made elsewhere. The other rows only open further screens, and some taps also log a
 * MobclickAgent analytics event.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置: push messages and caching over 2G/3G/4G (switches kept in the preferences), download
 * path, clearing cached videos, about, and the version.
 */
public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Push row; its right-hand drawable shows the current switch state.
     */
    private TextView tvPush;
    /**
     * Row for caching video over mobile networks, drawn with the same switch icons.
     */
    private TextView tvVideoCache;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvPush = (TextView) findViewById(R.id.tv_push);
        tvVideoCache = (TextView) findViewById(R.id.video_cache);
        tvVersion = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.setting);
    }

    @Override
    protected void initData() {
        super.initData();
        // The version name from AppUtils is inserted into the setting_version format string.
        tvVersion.setText(getString(R.string.setting_version, AppUtils.getVersionName(this)));
        refreshSwitches();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvPush.setOnClickListener(this);
        tvVideoCache.setOnClickListener(this);
        findViewById(R.id.rl_download_path).setOnClickListener(this);
        findViewById(R.id.rl_clear_cache).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitches();
    }

    /**
     * The four-argument call takes left, top, right and bottom drawable ids, where 0 means none,
     * so only a right-hand switch icon is shown.
     */
    private void refreshSwitches() {
        tvPush.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                preferenceHelper.isPushEnabled() ? R.drawable.switch_on : R.drawable.switch_off, 0);
        tvVideoCache.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                preferenceHelper.isMobileCacheEnabled() ? R.drawable.switch_on : R.drawable.switch_off, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_push:
                MobclickAgent.onEvent(this, "click71");
                // Each tap inverts the stored value and then redraws, so the preference stays the
                // only source of the switch state.
                preferenceHelper.setPushEnabled(!preferenceHelper.isPushEnabled());
                refreshSwitches();
                break;
            case R.id.video_cache:
                MobclickAgent.onEvent(this, "click73");
                // Same flip-then-redraw pattern as the push switch, applied to the mobile-cache
                // preference.
                preferenceHelper.setMobileCacheEnabled(!preferenceHelper.isMobileCacheEnabled());
                refreshSwitches();
                break;
            case R.id.rl_download_path:
                openActivity(DownloadPathActivity.class);
                break;
            case R.id.rl_clear_cache:
                MobclickAgent.onEvent(this, "click66");
                openActivity(ClearVideoCacheActivity.class);
                break;
            case R.id.rl_about:
                openActivity(AboutmeActivity.class);
                break;
            default:
                break;
        }
    }
}
