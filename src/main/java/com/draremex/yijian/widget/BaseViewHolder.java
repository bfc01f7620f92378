package com.draremex.yijian.widget;

import android.view.View;

import butterknife.ButterKnife;

/**
 * View holder that binds its annotated fields to views inside itemView.
 */
public class BaseViewHolder {

    public BaseViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
