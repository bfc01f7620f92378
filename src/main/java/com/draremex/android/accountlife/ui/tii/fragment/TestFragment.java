/*
 * A fragment whose content view is the multi-subject layout, and its view binder assigns the
 * ViewPager from that layout to pager.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;

public class TestFragment extends BaseFragment {
    @Bind(R.id.pager)
    ViewPager pager;

    int currentPage = 0;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout's root view unattached, and no container
        // layout params are applied to it.
        return inflater.inflate(R.layout.layout_multisubject, null);
    }
    @Override
    protected void initData() {
        super.initData();
    }

}
