/*
 * A full-screen activity using the activity_live_guide layout; a tap on its root view closes it.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.os.Bundle;
import android.view.View;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;

/**
 * First-use guide over the live tab; a tap anywhere closes it without a transition animation.
 */
public class LiveGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guide);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        findViewById(R.id.rl_live_guide_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs right after finish() so the guide disappears without an exit animation.
                overridePendingTransition(0, 0);
            }
        });
    }
}
