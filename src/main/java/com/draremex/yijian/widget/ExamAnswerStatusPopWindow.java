/*
 * Builds a popup in code with a translucent dark background, an optional icon and white text.
 * Callers fill it through setImage and setContent, place it with showPop, then call disMissPop to
 * close it two seconds later. The close is posted to a handler on the main looper, so it reaches
 * the popup on the UI thread.
 */
package com.draremex.yijian.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Short notice (points earned, encouragement) shown over the bottom of a screen; disMissPop closes
 * it after a moment.
 */
public class ExamAnswerStatusPopWindow extends PopupWindow {

    private static final long SHOW_TIME = 2000;

    private final Activity mActivity;
    private final ImageView mImage;
    private final TextView mContent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ExamAnswerStatusPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(24, 16, 24, 16);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        mImage = new ImageView(activity);
        // The icon stays hidden until setImage is called, so a text-only notice leaves no room for
        // it.
        mImage.setVisibility(View.GONE);
        layout.addView(mImage);
        mContent = new TextView(activity);
        mContent.setTextColor(Color.WHITE);
        layout.addView(mContent);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the notice: type 0 just above anchor, any other type centred over anchor.
     */
    public ExamAnswerStatusPopWindow showPop(View anchor, int type) {
        // Showing needs a live window token. Before the anchor is attached, or while the activity
        // finishes, it returns without showing and still hands back this popup for chaining.
        if (mActivity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return this;
        }
        if (type == 0) {
            // The popup is offset upward from the bottom of the anchor's window by the anchor's
            // height, so for an anchor at the bottom of the screen it sits just above it.
            showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
        } else {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        return this;
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
        mImage.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /** Closes the notice after SHOW_TIME ms. */
    public void disMissPop() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When this runs the popup may already be closed or the activity finishing, so it
                // only dismisses a popup that is still showing.
                if (isShowing() && !mActivity.isFinishing()) {
                    dismiss();
                }
            }
        }, SHOW_TIME);
    }
}
