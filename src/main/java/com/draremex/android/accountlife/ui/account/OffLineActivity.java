/*
 * Shows the static offline layout on the helpdesk library's BaseActivity, with no other behaviour.
 */
package com.draremex.android.accountlife.ui.account;

import android.os.Bundle;

import com.easemob.helpdeskdemo.ui.BaseActivity;
import com.draremex.android.accountlife.R;

	public class OffLineActivity extends BaseActivity{

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_offline);
		}
		
	}
