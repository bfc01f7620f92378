package com.draremex.yijian.widget.calendarview;

import android.graphics.drawable.Drawable;

/**
 * What a decorator may set on a day cell.
 */
public class DayViewFacade {
    Drawable selectionDrawable;

    /** Background of the day cell; a state list drawable shows the selected state. */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
