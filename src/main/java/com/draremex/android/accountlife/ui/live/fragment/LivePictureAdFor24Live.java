/*
 * Inflates a fixed ad-picture layout as its content view; its lifecycle overrides only call the
 * base fragment's versions.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;

public class LivePictureAdFor24Live extends BaseFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the XML root are not resolved against a
        // container.
        return inflater.inflate(R.layout.layout_live_picture_ad_for24live, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initExtras() {
        super.initExtras();
    }
}
