// Stand-in for the Gensee SDK (not served by any registry): the SDK's ready-made chat panel, here an empty layout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GSImplChatView extends LinearLayout {
    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
