/*
 * Shifts the root layout upward when it reports a size change with flag set, and restores it when
 * flag is clear.
 */
package com.draremex.android.accountlife.activity;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AdjustLayout;

public class BaseAdjustActivity extends BaseTitleActivity implements AdjustLayout.SizeChangedListener {

	@Bind(R.id.al_root)
	AdjustLayout al_root;

	@Override
	protected void setListeners() {
		super.setListeners();
		// al_root is bound before setListeners runs, so it is non-null here.
		al_root.setOnSizeChangedListenner(this);
	}

	@Override
	public void onSizeChanged(boolean flag, int w, int h) {
		if (flag) {
			// Negative top padding of one sixth of the height: h = 1200 gives -200 and moves the
			// content 200 px up.
			al_root.setPadding(0, -(h/6), 0, 0);
		} else {
			al_root.setPadding(0, 0, 0, 0);
		}

	}
}
