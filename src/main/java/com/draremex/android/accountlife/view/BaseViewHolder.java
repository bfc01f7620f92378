package com.draremex.android.accountlife.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base view holder that binds its views with ButterKnife.
 */
public class BaseViewHolder {

    /**
     * Binds the annotated fields of the subclass to views inside itemView.
     */
    public BaseViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
