/*
 * Builds its whole view tree in the constructor: a header row with the two arrows, the title and
 * the point text, a row of week-day labels starting on Sunday, and a 6×7 grid of 42 day cells. The
 * state is mCurrentMonth (set to day 1 of a month), mSelectedDate and the decorator list. Each
 * change to these calls render(), which rewrites the title and every cell's day, text, selected
 * state and background. Day taps and arrow taps update the state, re-render, and only then notify
 * their listener, so listeners see the redrawn calendar.
 */
package com.draremex.yijian.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Month calendar: a title row (previous month, "yyyy年M月", next month, the point total set with
 * setTomatoSize), the week days and six rows of day cells. Tapping a day of the shown month selects
 * it and reports it; the arrows change the month and report it.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView mTitle;
    private final TextView mTomato;
    /**
     * Cells in reading order, index r*7+c with column 0 as Sunday; 42 cells always fit a month,
     * since a 31-day month starting on Saturday uses cells 6 to 36.
     */
    private final TextView[] mCells = new TextView[42];
    /**
     * Day shown in each cell, or null for a blank cell; onDayClick relies on the null to ignore
     * taps outside the month.
     */
    private final CalendarDay[] mCellDays = new CalendarDay[42];
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private CalendarDay mCurrentMonth;
    private CalendarDay mSelectedDate;
    private OnDateSelectedListener mDateListener;
    private OnMonthChangedListener mMonthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = row(context);
        TextView prev = cell(context, "<");
        mTitle = cell(context, "");
        TextView next = cell(context, ">");
        mTomato = cell(context, "");
        top.addView(prev);
        top.addView(mTitle);
        top.addView(next);
        top.addView(mTomato);
        addView(top);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        LinearLayout week = row(context);
        for (String w : WEEK) {
            week.addView(cell(context, w));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(context);
            for (int c = 0; c < 7; c++) {
                // Copied into a final local so each click listener keeps its own cell index.
                final int index = r * 7 + c;
                TextView dayView = cell(context, "");
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(index);
                    }
                });
                mCells[index] = dayView;
                line.addView(dayView);
            }
            addView(line);
        }
        Calendar today = Calendar.getInstance();
        // Opens on the current month with nothing selected.
        mCurrentMonth = new CalendarDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        render();
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        // Width 0 with weight 1 splits each row's width equally among its cells.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthListener = listener;
    }

    /** Selects the day and shows its month. */
    public void setSelectedDate(Date date) {
        // A null date clears the selection but leaves the shown month as it was.
        mSelectedDate = date == null ? null : CalendarDay.from(date);
        if (mSelectedDate != null) {
            mCurrentMonth = new CalendarDay(mSelectedDate.getYear(), mSelectedDate.getMonth(), 1);
        }
        render();
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    public CalendarDay getCurrentDate() {
        return mCurrentMonth;
    }

    /** Shows the user's point total beside the month. */
    public void setTomatoSize(String size) {
        mTomato.setText(size);
    }

    public String getTomatoSize() {
        return mTomato.getText().toString();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        // Decorators run in the order added, so a later one can overwrite the drawable set by an
        // earlier one.
        Collections.addAll(mDecorators, decorators);
        render();
    }

    public void removeDecorators() {
        mDecorators.clear();
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    private void changeMonth(int delta) {
        Calendar calendar = mCurrentMonth.getCalendar();
        // Calendar.add rolls the year, so month 11 plus 1 becomes month 0 of the next year.
        calendar.add(Calendar.MONTH, delta);
        mCurrentMonth = CalendarDay.from(calendar);
        render();
        if (mMonthListener != null) {
            // Called after render, so the listener sees the new month already drawn.
            mMonthListener.onMonthChanged(this, mCurrentMonth);
        }
    }

    private void onDayClick(int index) {
        CalendarDay day = mCellDays[index];
        if (day == null) return;
        mSelectedDate = day;
        render();
        if (mDateListener != null) {
            // Always reports selected as true; tapping the selected day selects it again rather
            // than clearing it.
            mDateListener.onDateSelected(this, day, true);
        }
    }

    private void render() {
        // The month is 0-based, as it comes from Calendar.MONTH, hence the +1 for the title.
        mTitle.setText(mCurrentMonth.getYear() + "年" + (mCurrentMonth.getMonth() + 1) + "月");
        Calendar calendar = mCurrentMonth.getCalendar();
        // Number of blank cells before day 1: DAY_OF_WEEK counts from SUNDAY = 1, so a month
        // starting on Wednesday (4) gives offset 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            // With offset 3, cell 0 gives day -2 and stays blank, cell 3 shows day 1 and cell 33
            // shows day 31.
            int dayOfMonth = i - offset + 1;
            TextView cell = mCells[i];
            if (dayOfMonth < 1 || dayOfMonth > days) {
                // Cells are reused on every render, so blank cells must be reset fully or they
                // would keep an old day, selection or background.
                mCellDays[i] = null;
                cell.setText("");
                cell.setSelected(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            CalendarDay day = new CalendarDay(mCurrentMonth.getYear(), mCurrentMonth.getMonth(), dayOfMonth);
            mCellDays[i] = day;
            cell.setText(String.valueOf(dayOfMonth));
            boolean selected = day.equals(mSelectedDate);
            cell.setSelected(selected);
            // A new facade for each day, so one day's drawable never carries over to the next
            // cell.
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : mDecorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            Drawable drawable = facade.selectionDrawable;
            if (drawable != null && drawable.getConstantState() != null) {
                // A new, mutated drawable from the constant state gives each cell its own
                // instance, so the selected state of one cell does not show on the other cells
                // using the same decorator drawable.
                cell.setBackgroundDrawable(drawable.getConstantState().newDrawable().mutate());
            } else {
                // Without a decorator drawable, selection shows as a light gray background.
                cell.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
            }
        }
    }
}
