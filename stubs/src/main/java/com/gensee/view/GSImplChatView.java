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

    /** Shows or hides the message list (the stand-in panel is the list). */
    public void showorhidelist(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /** Refreshes the list from the message store (the stand-in shows no messages). */
    public void updateData() {
    }
}
