/*
 * Provides a fragment whose content view is inflated from R.layout.layout_xuanze_fragment;
 * initData only defers to the base class, and no views are bound or filled here.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;

public class XuanZeFragment extends BaseFragment {
    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View itemLayout = layoutInflater.inflate(R.layout.layout_xuanze_fragment, null);
        return itemLayout;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
