/*
 * Tab strip that gives the tab at selectedPosition the indicator colour and every other text tab
 * the normal text colour. setSelectedPosition only stores the position, and colours change only
 * when updateTabStyles runs; updateTabStylesFor does both, in that order.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Tab strip whose selected tab text takes the indicator colour.
 */
public class PagerSlidingTabStripForNew extends PagerSlidingTabStrip {

    /**
     * Starts at 0, so before any call the first tab is the one coloured.
     */
    private int selectedPosition;

    public PagerSlidingTabStripForNew(Context context) {
        super(context);
    }

    public PagerSlidingTabStripForNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Colours the tab texts: the selected one with the indicator colour. */
    public void updateTabStyles() {
        if (getChildCount() == 0) {
            return;
        }
        // The strip's first child is treated as the container of the tab views; a tab that is not
        // a TextView keeps its colour.
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selectedPosition ? getIndicatorColor() : getTextColor());
            }
        }
    }

    public void updateTabStylesFor(int position) {
        setSelectedPosition(position);
        updateTabStyles();
    }
}
