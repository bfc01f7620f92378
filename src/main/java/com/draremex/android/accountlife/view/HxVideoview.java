package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's video view: fills the box its layout params give it (full screen or the portrait
 * box) instead of shrinking to the video's aspect ratio.
 */
public class HxVideoview extends VideoView {

    public HxVideoview(Context context) {
        super(context);
    }

    public HxVideoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HxVideoview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
