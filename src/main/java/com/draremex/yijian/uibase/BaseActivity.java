package com.draremex.yijian.uibase;

import android.os.Bundle;

import com.draremex.yijian.YiJianApplication;
import com.litesuits.orm.LiteOrm;

/**
 * Base of the full-screen screens (exam, players): runs the setup hooks in order (initData before
 * initView, whose status-bar colouring asks the presenter made in initData) and leaves the status
 * bar to the screen.
 */
public abstract class BaseActivity extends BaseSetupActivity {

    protected LiteOrm orm;
    /** Exam screens: what is practised (Intent "type"), browse mode and entry tag. */
    protected int doExamType;
    protected int browseMode;
    protected int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orm = YiJianApplication.getDb();
        super.onCreate(savedInstanceState);
    }
}
