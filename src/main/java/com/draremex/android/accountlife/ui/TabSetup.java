/*
 * Gives every PagerSlidingTabStripForNew the same style: tabs stretch to share the width, dividers
 * are transparent, and sizes are converted from dp and sp through the screen's display metrics.
 * Colours come from app resources. init is only another name for setup, and updateTabStyles runs
 * after every setting has been made.
 */
package com.draremex.android.accountlife.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;

/**
 * The one look of the app's tab strips: tabs share the width, green indicator and selected text.
 */
public class TabSetup {

    public static void setup(PagerSlidingTabStripForNew tabs, Context context) {
        tabs.setShouldExpand(true);
        tabs.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tabs.setDividerColor(context.getResources().getColor(android.R.color.transparent));
        // A 1 dp underline and a 2 dp indicator; at density 2.0 these become 2 and 4 pixels.
        tabs.setUnderlineHeight(dp(context, 1));
        tabs.setIndicatorHeight(dp(context, 2));
        // 15 sp converted to pixels, so the text size follows the user's font scale as well as the
        // screen density.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        tabs.setUnderlineColor(context.getResources().getColor(R.color.tab_underline));
        tabs.setIndicatorColor(context.getResources().getColor(R.color.title_bar_bg));
        tabs.setTextColor(context.getResources().getColor(R.color.tab_text));
        tabs.setBackgroundColor(context.getResources().getColor(R.color.white));
        tabs.updateTabStyles();
    }

    public static void init(PagerSlidingTabStripForNew tabs, Context context) {
        setup(tabs, context);
    }

    /**
     * Converts dp to whole pixels, truncating through the int cast; for example, 2 dp at density
     * 1.5 gives 3.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
