/*
 * Adds a root AdjustLayout and moves its content up while the layout's listener reports isSoftUp.
 */
package com.draremex.android.accountlife.base.activity;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AdjustLayout;

public class BaseAdjustActivity extends BaseTitleActivity implements AdjustLayout.OnSizeChangedListenner{
	@Bind(R.id.al_root)
	public AdjustLayout al_root;
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		al_root.setOnSizeChangedListenner(this);		
	}
	
	
	@Override
	public void onSizeChange(boolean isSoftUp, int softHeight, int h) {
		if (isSoftUp) {
			// The top padding is minus one sixth of h, with integer division: h = 1200 gives -200,
			// which pulls the content up; otherwise the padding goes back to zero.
			al_root.setPadding(0, -(h / 6), 0, 0);
		} else {
			al_root.setPadding(0, 0, 0, 0);
		}

	}
}
