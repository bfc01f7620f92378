/*
 * Shows the guide layout and closes it when its root view is tapped, recording through
 * preferenceHelper that the guide was shown.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;

public class KnowPointGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point_guide);
    }

    @OnClick(R.id._rl_guide_root_box)
    public void _rl_guide_root_box(View v) {
        finish();
        // Passing 0 for both animations closes the screen with no transition animation.
        overridePendingTransition(0, 0);
        preferenceHelper.markGuideShown();
    }
}
