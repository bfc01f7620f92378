/*
 * Community tab that inflates its layout with no parent and adds no behaviour of its own. Its
 * initViews and registerReceivers overrides only defer to the base.
 */
package com.draremex.android.accountlife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.base.fragment.BaseTabFragment;

import com.draremex.android.accountlife.R;

public class CommunityFragment extends BaseTabFragment
{

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.layout_community_fragment, null);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
	}


}
