/*
 * Records whether user data changed on this screen and, if it did, sets RESULT_OK before leaving
 * by the title back button or the back key.
 */
package com.draremex.android.accountlife.activity;

import android.view.KeyEvent;

public class BaseUserChangeActivity extends BaseTitleActivity{
    /**
     * Starts false; markUserChanged sets it, and only setUserChanged can clear it.
     */
    private boolean userChanged;

    public boolean isUserChanged() {
        return userChanged;
    }

    public void setUserChanged(boolean userChanged) {
        this.userChanged = userChanged;
    }

    public void markUserChanged() {
        userChanged = true;
    }

    @Override
    public void onTitleBackClick() {
        if (isUserChanged())
            setResult(RESULT_OK);
        super.onTitleBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isUserChanged()) {
                // The result is set first, and the key still goes to super, which carries out the
                // back navigation.
                setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
