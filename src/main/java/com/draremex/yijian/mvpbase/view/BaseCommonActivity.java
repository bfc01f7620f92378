/*
 * Fixes the creation order for activities: layout, view binding, reading the intent, then view
 * setup, data and listeners. The ButterKnife binding is released in onDestroy.
 */
package com.draremex.yijian.mvpbase.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base for activities that set a layout, bind views, then run a fixed setup sequence.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views exist only once the layout is set.
        // The steps after it can then use the bound fields.
        ButterKnife.bind(this);
        getArguments(getIntent());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void getArguments(Intent intent);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
