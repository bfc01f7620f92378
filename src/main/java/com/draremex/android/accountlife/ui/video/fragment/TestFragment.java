/*
 * Supplies the content view for one tab by inflating the community layout, while its data and
 * listener hooks do nothing beyond the base class behaviour.
 */
package com.draremex.android.accountlife.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTabFragment;

/**
 * 社区Fragment
 */
public class TestFragment extends BaseTabFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent the inflated root gets no layout params from its XML attributes, and
        // the view is returned without being attached here.
        return inflater.inflate(R.layout.layout_community_fragment, null);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
