package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSDocViewGx;

/**
 * The document view of the small floating window in the live room.
 */
public class MyGSDocView extends GSDocViewGx {

    public MyGSDocView(Context context) {
        super(context);
    }

    public MyGSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
