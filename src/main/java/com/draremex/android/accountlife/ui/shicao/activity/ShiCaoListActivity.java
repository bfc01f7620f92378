package com.draremex.android.accountlife.ui.shicao.activity;

import android.os.Bundle;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.ui.shicao.fragment.WorkFragment;

/**
 * 实操课程: the practical-course home (banners, notices, catalogue, collected videos, ask) as a
 * screen of its own.
 */
public class ShiCaoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicao_list);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new WorkFragment()).commit();
        }
    }
}
