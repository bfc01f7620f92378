/*
 * Activity whose onCreate, initTitle and initData overrides each only call the BaseTitleActivity
 * version, so it behaves exactly like its base title screen.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.draremex.android.accountlife.base.activity.BaseTitleActivity;

/*
* 已经下载界面
* */
public class AlreadyDownLoadActivity extends BaseTitleActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
