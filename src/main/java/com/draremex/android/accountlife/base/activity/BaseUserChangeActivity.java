/*
 * Tracks whether the user changed while this screen was open. On leaving through the title's left
 * image or the back key, it sets RESULT_OK so the caller's onActivityResult can react.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.KeyEvent;

public class BaseUserChangeActivity extends BaseTitleActivity {
	private boolean userChanged;

	public boolean isUserChanged() {
		return userChanged;
	}

	public void setUserChanged(boolean pUserChanged) {
		this.userChanged = pUserChanged;
	}

	public void markUserChanged() {
		userChanged = true;
	}

	@Override
	public void onLeftImageClick() {
		if (isUserChanged()) {
			setResult(RESULT_OK);
		}
		super.onLeftImageClick();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			 if (isUserChanged()) {
					setResult(RESULT_OK);
				}
		}
		return super.onKeyDown(keyCode, event);
	}
}
