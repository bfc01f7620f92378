/*
 * Covers a screen with a white panel that absorbs clicks and shows one of two states: a spinner
 * with text, or an error message with a reload link. Both child layouts are built in code at
 * construction. Each show method makes one state visible and hides the other. The view starts in
 * the loading state. Taps on reload go to the listener set through setReloadClickListener, if one
 * is set.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay for a screen's loading, network-error and no-network states; the error states offer a
 * reload tap.
 */
public class DefaultCommonView extends FrameLayout {

    /**
     * Hosts implement this to retry their request when the user taps reload.
     */
    public interface ReloadClickListener {
        void onReloadClick();
    }

    private LinearLayout mLoadingLayout;
    private TextView mLoadingText;
    private LinearLayout mErrorLayout;
    private TextView mErrorText;
    private TextView mReloadButton;
    private ReloadClickListener mReloadClickListener;

    public DefaultCommonView(Context context) {
        super(context);
        init(context);
    }

    public DefaultCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so inflation from XML and creation in code produce the
     * same children.
     */
    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Clickable so taps on the overlay are consumed instead of reaching the views beneath it.
        setClickable(true);
        // This params object serves the loading layout; the error layout gets its own instance
        // with the same values.
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        mLoadingLayout = new LinearLayout(context);
        mLoadingLayout.setOrientation(LinearLayout.VERTICAL);
        mLoadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingLayout.addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setText("加载中...");
        mLoadingLayout.addView(mLoadingText);
        addView(mLoadingLayout, center);

        mErrorLayout = new LinearLayout(context);
        mErrorLayout.setOrientation(LinearLayout.VERTICAL);
        mErrorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorText = new TextView(context);
        mErrorLayout.addView(mErrorText);
        mReloadButton = new TextView(context);
        mReloadButton.setText("重新加载");
        // The padding is 24 raw pixels on each side, not scaled by screen density, and enlarges
        // the link's tap area.
        mReloadButton.setPadding(24, 24, 24, 24);
        mReloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener has been set does nothing.
                if (mReloadClickListener != null) {
                    mReloadClickListener.onReloadClick();
                }
            }
        });
        mErrorLayout.addView(mReloadButton);
        addView(mErrorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Starting in loading hides the error layout, which would otherwise show at the same time.
        showLoadingView();
    }

    public void showLoadingView() {
        mLoadingLayout.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
    }

    public void showNetworkError() {
        showError("网络错误，请稍后重试");
    }

    public void showNoNetwork() {
        showError("网络未连接，请检查您的网络设置");
    }

    /**
     * Both error kinds share one layout; only the message text differs.
     */
    private void showError(String text) {
        mErrorText.setText(text);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
    }

    public void setLoadingText(String text) {
        mLoadingText.setText(text);
    }

    /**
     * Replaces the white default set in init.
     */
    public void setLayoutBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setReloadClickListener(ReloadClickListener listener) {
        mReloadClickListener = listener;
    }
}
