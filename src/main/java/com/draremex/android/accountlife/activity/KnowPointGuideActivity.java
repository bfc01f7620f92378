/*
 * Shows a guide layout; tapping its root box closes the screen without an exit animation and
 * records through dataManager that the guide was shown.
 */
package com.draremex.android.accountlife.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.android.accountlife.R;

public class KnowPointGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point_guide);
    }

    @OnClick(R.id._rl_guide_root_box)
    public void _rl_guide_root_box(View view) {
        finish();
        overridePendingTransition(0, 0);

        dataManager.setKnowPointGuideShown();
    }
}
