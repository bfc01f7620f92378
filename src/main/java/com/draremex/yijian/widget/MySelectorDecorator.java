/*
 * Applies one selection drawable, loaded once from resources in the constructor, to the calendar's
 * day views.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.calendarview.CalendarDay;
import com.draremex.yijian.widget.calendarview.DayViewDecorator;
import com.draremex.yijian.widget.calendarview.DayViewFacade;

/**
 * Gives every day the app's selection background.
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(Context context) {
        drawable = context.getResources().getDrawable(R.drawable.calendar_day_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Accepts every day, so the same drawable instance is handed to each day view through
        // decorate.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
