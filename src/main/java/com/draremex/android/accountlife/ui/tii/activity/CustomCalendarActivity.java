/*
 * Shows one month as a day grid for a course and lets the user switch between the current month
 * and the month before it. initCalendar and showPreviousMonth each compute the first and last day
 * of their month and pass them to buildDays. buildDays pads the month with days from the
 * neighbouring months so the grid starts on a Sunday and ends on a Saturday; the result goes into
 * days and then to CalcAdapter. Each button hides itself and shows the other, so only these two
 * months are reachable.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CalcAdapter;
import com.draremex.android.accountlife.adapter.CalendarDay;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.YearMonth;
import com.draremex.android.accountlife.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomCalendarActivity extends BaseTitleActivity {

    @Bind(R.id.tb)
    TitleBar                          tb;

    @Bind(R.id.tv_toady_data)
    TextView                          tvToadyData;

    private int                       year;
    private int                       month;
    /**
     * Padding count; holds the leading count first and then, inside buildDays, the value used to
     * derive the trailing count.
     */
    private int                       leadingBlanks;
    private Calendar monthStart;
    private Calendar monthEnd;
    @Bind(R.id.gridview)
    MyGridView gridview;
    @Bind(R.id.ib_last_month)
    ImageButton ibLastMonth;
    @Bind(R.id.ib_next_month)
    ImageButton ibNextMonth;

    /**
     * Collects each distinct year-month seen while building days; nothing in this class clears it.
     */
    private List<YearMonth> monthList = new ArrayList();
    List<CalendarDay> days;
    private CalcAdapter calendarAdapter;
    private int courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_calendar);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.hiddenArrow();
        tb.setTitle("日历");
        tb.hiddenRightImageButton();
        tb.setLeftImageButton(R.drawable.close_w);
    }

    @Override
    protected void initData() {
        super.initData();
        // days must be built before the adapter receives it below.
        initCalendar();
        Bundle bundle = getIntent().getExtras();
        // The extras must carry courseId as an Integer; the cast unboxes it, and the adapter is
        // built for that course.
        courseId = (int) bundle.get("courseId");
        calendarAdapter = new CalcAdapter(this, courseId);
        gridview.setAdapter(calendarAdapter);
        calendarAdapter.setDays(days);

        gridview.setOnItemClickListener(new DayItemClickListener(CustomCalendarActivity.this));
    }

    /**
     * Moves one copy of now back to the 1st and another forward to the month's last day. Example:
     * on the 17th of a 30-day month the start moves by 1 - 17 = -16 days and the end by 30 - 17 =
     * 13, landing on the 1st and the 30th. Time of day is kept, and daysBetween ignores it.
     */
    private void initCalendar() {
        monthStart = Calendar.getInstance(Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        year = Integer.parseInt(formatYear(calendar.getTime()));
        month = Integer.parseInt(formatMonth(calendar.getTime()));
        // The label is the year, a dash and the month number with no zero padding, since
        // formatMonth uses the pattern M.
        tvToadyData.setText(year + "-" + month);
        int day = Integer.parseInt(formatDay(calendar.getTime()));
        int dayCount = -day + 1;
        monthStart.add(Calendar.DAY_OF_MONTH, dayCount);
        Date date = monthStart.getTime();
        monthEnd = Calendar.getInstance(Locale.getDefault());
        int count = daysInMonth(year, month);
        monthEnd.add(Calendar.DAY_OF_MONTH, count - day);
        days = buildDays(date.getTime(), monthEnd.getTime().getTime());

    }

    /**
     * Always computes the month before today, not the month before the one shown, so repeated
     * calls never go further back. The start is moved to the 1st, and the end is the same date
     * moved by days-in-month minus day-of-month, which is that month's last day.
     */
    private void showPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        calendar.add(Calendar.MONTH, -1);
        Date selectTime = calendar.getTime();
        tvToadyData.setText(year + "-" + month);
        calendar = Calendar.getInstance();
        calendar.setTime(selectTime);
        year = Integer.parseInt(formatYear(calendar.getTime()));
        month = Integer.parseInt(formatMonth(calendar.getTime()));
        tvToadyData.setText(year + "-" + month);
        int day = Integer.parseInt(formatDay(calendar.getTime()));
        // As in initCalendar, subtracting day - 1 days reaches the 1st.
        calendar.add(Calendar.DAY_OF_MONTH, -day + 1);
        int num = daysInMonth(year, month);
        year = Integer.parseInt(formatYear(calendar.getTime()));
        month = Integer.parseInt(formatMonth(calendar.getTime()));
        Calendar calendarend = Calendar.getInstance();
        calendarend.setTime(selectTime);
        calendarend.add(Calendar.DAY_OF_MONTH, num - day);
        days = buildDays(calendar.getTime().getTime(), calendarend.getTime().getTime());
    }

    /**
     * Builds the grid list in three passes: leading days of the previous month, every day from
     * start to end inclusive marked in-month, and trailing days of the next month. Example: a
     * month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 leading cells, Sunday through Tuesday.
     */
    public List<CalendarDay> buildDays(long calendarS, long calendarE) {
        Calendar calendar1 = Calendar.getInstance(Locale.getDefault());
        calendar1.setTime(new Date(calendarS));
        int num = daysBetween(calendarS, calendarE);
        List<CalendarDay> cdd = new ArrayList();
        leadingBlanks = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < leadingBlanks; i++) {
            calendar1.add(Calendar.DAY_OF_MONTH, -1);
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setDate(calendar1.getTime());
            calendarDay.setInMonth(false);
            // Walking backwards and inserting at the front keeps the leading days in date order.
            cdd.add(0, calendarDay);

        }
        calendar1.setTime(new Date(calendarS));
        // i runs to num inclusive, so a start on the 1st and an end on the 30th (num 29) yields 30
        // days.
        for (int i = 0; i <= num; i++) {
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setDate(calendar1.getTime());
            calendarDay.setInMonth(true);
            cdd.add(calendarDay);
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
            // The YearMonth is taken after the one-day step, so it describes the following day;
            // Calendar.MONTH is zero-based.
            YearMonth item = new YearMonth(calendar1.get(Calendar.MONTH), calendar1.get(Calendar.YEAR));
            if (!monthList.contains(item)) {
                monthList.add(item);
            }
        }
        calendar1.setTime(cdd.get(cdd.size() - 1).getDate());
        leadingBlanks = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        // Fills from the day after the last in-month day through Saturday; a last day on Wednesday
        // (value 4) gives 6 - 3 = 3 trailing cells, and a last day on Saturday adds none.
        for (int i = 0; i < 6 - leadingBlanks; i++) {
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setDate(calendar1.getTime());
            calendarDay.setInMonth(false);
            cdd.add(calendarDay);

        }
        return cdd;
    }

    /**
     * Sets hours, minutes and seconds to zero on both dates, leaving milliseconds as they are, and
     * compares them in seconds. It then rounds the day count, so leftover milliseconds or an
     * hour's clock shift still give a whole number of days.
     */
    public int daysBetween(long calendarS, long calendarE) {
        Calendar cal = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Date date1 = new Date();
        date1.setTime(calendarS);
        cal.setTime(date1);
        Date date2 = new Date();
        date2.setTime(calendarE);
        endCalendar.setTime(date2);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        Date nowtimeTime = cal.getTime();
        Date enddateTime = endCalendar.getTime();
        int timeDiffer = ((int) (enddateTime.getTime() / 1000)) - ((int) (nowtimeTime.getTime() / 1000));
        int day = (int) Math.round(timeDiffer / 3600.0 / 24);
        return day;

    }

    /**
     * Patterns d and M give no leading zero, so callers parse the text straight to 1–31 or 1–12.
     */
    public String formatDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("d");
        return format.format(date);
    }

    public String formatMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }

    public String formatYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * month is 1-based and is converted to Calendar's 0-based month. clear() resets every field,
     * so the day falls back to the 1st and cannot spill into the next month. Example: February of
     * a leap year (month 2) gives 29.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @OnClick(R.id.ib_last_month)
    public void ib_last_month(View view) {
        // The old list is emptied before showPreviousMonth assigns a new one to days, which is
        // then handed to the adapter.
        days.clear();
        showPreviousMonth();
        calendarAdapter.setDays(days);
        ibLastMonth.setVisibility(View.INVISIBLE);
        ibNextMonth.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ib_next_month)
    public void ib_next_month(View view) {
        days.clear();
        // Next always means the current month again, rebuilt from today.
        initCalendar();
        calendarAdapter.setDays(days);
        ibLastMonth.setVisibility(View.VISIBLE);
        ibNextMonth.setVisibility(View.INVISIBLE);
    }

}
