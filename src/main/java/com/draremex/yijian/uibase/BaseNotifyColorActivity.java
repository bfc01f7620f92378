package com.draremex.yijian.uibase;

import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.StatusBarCompat;

/**
 * Base of the ordinary screens: colours the status bar with the app colour, then runs the setup
 * hooks in order.
 */
public abstract class BaseNotifyColorActivity extends BaseSetupActivity {

    @Override
    protected void onViewsBound() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Shows text on the title bar's right button (tv_right_button).
     */
    protected void initRightText(String text) {
        TextView right = (TextView) findViewById(R.id.tv_right_button);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
        }
    }
}
