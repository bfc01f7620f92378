package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom tab bar of the main screen.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
