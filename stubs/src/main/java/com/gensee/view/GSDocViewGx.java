// Stand-in for the Gensee SDK (not served by any registry): the live/recording document surface (shows nothing).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSDocViewGx extends SurfaceView {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scales the document page to fill the view. */
    public void showFillView() {
    }
}
