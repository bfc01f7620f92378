// Stand-in for an obfuscated badge widget (not served by any registry): the badge TextView, names kept as called.
package com.i.a;

import android.content.Context;
import android.view.View;

import com.widget.badge.BadgeView;

public class e_2 extends BadgeView {

    public enum a_2 { LEFT_TOP }

    public e_2(Context context) {
        super(context);
    }

    /** attachTo */
    public void a(View target, int marginDp, a_2 position) {
        attachTo(target, marginDp, Position.LEFT_TOP);
    }
}
