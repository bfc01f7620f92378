/*
 * Lets the user choose whether downloads go to phone storage or to the SD card, and keeps the
 * choice in PreferenceHelper's use-sdcard flag. initViews reads the flag and shows the marker
 * image on the chosen row while hiding the other. Each row click swaps the two images, writes the
 * flag, and shows a toast. All view fields are filled by ButterKnife.bind in onCreate, so
 * initViews and the click handlers depend on that binding having run.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TitleBar;

public class DownloadPathActivity extends BaseTitleActivity{
    @Bind(R.id.ib_location_phone) ImageButton ibLocationPhone;
    @Bind(R.id.ll_location_phone) LinearLayout llLocationPhone;
    @Bind(R.id.ib_sdcard) ImageButton ibSdcard;
    @Bind(R.id.ll_sdcard) LinearLayout llSdcard;
    @Bind(R.id.tb) TitleBar tb;

    // true when downloads are stored on the SD card
    private boolean useSdcard;

    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_path);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showSettingTitle();
        tb.setTitle("选择下载存储路径");
        // The flag is read once here. The click handlers write the preference but leave this field
        // alone, so it holds only the value seen at startup.
        useSdcard = PreferenceHelper.getInstance(getActivityContext()).isUseSdcard();
        if (useSdcard){
            // INVISIBLE rather than GONE keeps the image's space, so the rows do not shift when
            // the selection changes.
            ibLocationPhone.setVisibility(View.INVISIBLE);
            ibSdcard.setVisibility(View.VISIBLE);
        }else {
            ibLocationPhone.setVisibility(View.VISIBLE);
            ibSdcard.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        user = getCurrentUser();
    }

    @OnClick(R.id.ll_location_phone)
    public void ll_location_phone(View view){
        // This is the same visibility pair as the false branch in initViews, so the screen matches
        // what a later initViews would show.
        ibLocationPhone.setVisibility(View.VISIBLE);
        ibSdcard.setVisibility(View.INVISIBLE);
        // The preference is written on every tap, even when the phone option was already selected,
        // and the toast shows each time.
        PreferenceHelper.getInstance(this).setUseSdcard(false);
        ToastUtils.show(this, "您的下载路径已更换为手机本地",Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.ll_sdcard)
    public void ll_sdcard(View view){
        ibLocationPhone.setVisibility(View.INVISIBLE);
        ibSdcard.setVisibility(View.VISIBLE);
        // Writing true here is what makes a later initViews take the SD-card branch.
        PreferenceHelper.getInstance(this).setUseSdcard(true);
        ToastUtils.show(this, "您的下载路径已更换为SD卡", Toast.LENGTH_SHORT);
    }
}
