// Stand-in for a badge widget (not served by any registry): a small TextView placed in the top-left corner of the target view.
package com.widget.badge;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public enum Position { LEFT_TOP }

    public BadgeView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = dp(4);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** Adds the badge inside target (or its parent when target is no ViewGroup), marginDp from the corner. */
    public void attachTo(View target, int marginDp, Position position) {
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        int margin = dp(marginDp);
        ViewGroup.MarginLayoutParams params;
        if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params = lp;
        } else if (host instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        } else {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(margin, margin, margin, margin);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, params);
    }
}
