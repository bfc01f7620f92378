/*
 * Creates an activity that runs only the base activity's creation, with no layout or views of its
 * own.
 */
package com.draremex.android.accountlife.ui.common;

import android.os.Bundle;

import com.draremex.android.accountlife.base.activity.BaseActivity;

public class DataActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
