/*
 * Shows a fixed layout and adds no state or behavior of its own.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;

public class CloseFragment extends BaseFragment {

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's XML layout parameters are not applied at
		// this point.
		return inflater.inflate(R.layout.layout_close_fragment, null);
	}

}
