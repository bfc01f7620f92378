// Stand-in for a level tip widget (not served by any registry): the badge TextView under its own names.
package com.tipview.widget;

import android.content.Context;
import android.view.View;

import com.widget.badge.BadgeView;

public class LevelTipView extends BadgeView {

    public enum Anchor { LEFT_TOP }

    public LevelTipView(Context context) {
        super(context);
    }

    public void attachTo(View target, int marginDp, Anchor anchor) {
        attachTo(target, marginDp, Position.LEFT_TOP);
    }
}
