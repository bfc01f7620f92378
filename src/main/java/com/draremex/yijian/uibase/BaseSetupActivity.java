package com.draremex.yijian.uibase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;

/**
 * Runs the setup hooks of a screen in order: beforeSetContentView, the layout and its bound views,
 * obtainParam, findView, initData, initView, initListener.
 */
public abstract class BaseSetupActivity extends AppCompatActivity {

    protected SpUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = SpUtil.getInstance(this);
        beforeSetContentView();
        setContentView(getContentView());
        ButterKnife.bind(this);
        onViewsBound();
        obtainParam(getIntent());
        findView();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /** Called once the layout is set and its views bound, before obtainParam. */
    protected void onViewsBound() {
    }

    protected abstract void beforeSetContentView();

    protected abstract int getContentView();

    protected abstract void obtainParam(Intent intent);

    protected abstract void findView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Sets the title bar text (tv_title); the title bar's back arrow (iv_left_button) closes the
     * screen unless the screen sets its own listener later.
     */
    protected void initTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.iv_left_button);
        if (back == null) {
            back = findViewById(R.id.iv_titlebar_back);
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }
}
