/*
 * Copies the activity's views onto its fields by resource id and connects the buy button to its
 * click handler. bind() runs the base binder first, then looks up each required view, casts it to
 * the field's type and assigns it; only the buy button also gets a click listener, which calls
 * target.buy(). unbind() clears the same eleven fields after the base binder has cleared its own.
 */
package com.draremex.android.accountlife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.accountlife.R;

/**
 * T is bounded by LiveCourseDetailActivity so the binder can reach its package-private fields and
 * its buy() method; extending the base binder means one bind call also fills the base activity's
 * views.
 */
public class LiveCourseDetailActivity$$ViewBinder<T extends com.draremex.android.accountlife.activity.LiveCourseDetailActivity> extends com.draremex.android.accountlife.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited views are bound before this activity's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is absent from the source view tree,
    // so every id listed here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.live_course_datail_title, "field 'liveCourseDatailTitle'");
    target.liveCourseDatailTitle = finder.castView(view, R.id.live_course_datail_title, "field 'liveCourseDatailTitle'");
    view = finder.findRequiredView(source, R.id.live_course_datail_content, "field 'liveCourseDatailContent'");
    target.liveCourseDatailContent = finder.castView(view, R.id.live_course_datail_content, "field 'liveCourseDatailContent'");
    view = finder.findRequiredView(source, R.id.live_course_datail_date, "field 'liveCourseDatailDate'");
    target.liveCourseDatailDate = finder.castView(view, R.id.live_course_datail_date, "field 'liveCourseDatailDate'");
    view = finder.findRequiredView(source, R.id.live_course_datail_nums, "field 'liveCourseDatailNums'");
    target.liveCourseDatailNums = finder.castView(view, R.id.live_course_datail_nums, "field 'liveCourseDatailNums'");
    view = finder.findRequiredView(source, R.id.live_course_datail_price, "field 'liveCourseDatailPrice'");
    target.liveCourseDatailPrice = finder.castView(view, R.id.live_course_datail_price, "field 'liveCourseDatailPrice'");
    view = finder.findRequiredView(source, R.id.live_course_datail_deadline, "field 'liveCourseDatailDeadline'");
    target.liveCourseDatailDeadline = finder.castView(view, R.id.live_course_datail_deadline, "field 'liveCourseDatailDeadline'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // The description names both the field and the method because this one view backs the button
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.live_course_datail_bt_buy, "field 'liveCourseDatailBtBuy' and method 'buy'");
    target.liveCourseDatailBtBuy = finder.castView(view, R.id.live_course_datail_bt_buy, "field 'liveCourseDatailBtBuy'");
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // buy() only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.live_course_datail_tv_count, "field 'liveCourseDatailTvCount'");
    target.liveCourseDatailTvCount = finder.castView(view, R.id.live_course_datail_tv_count, "field 'liveCourseDatailTvCount'");
    view = finder.findRequiredView(source, R.id.ll_xw, "field 'llXw'");
    target.llXw = finder.castView(view, R.id.ll_xw, "field 'llXw'");
  }

  /**
   * Clears the same eleven fields that bind() set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.liveCourseDatailTitle = null;
    target.liveCourseDatailContent = null;
    target.liveCourseDatailDate = null;
    target.liveCourseDatailNums = null;
    target.liveCourseDatailPrice = null;
    target.liveCourseDatailDeadline = null;
    target.tabs = null;
    target.pager = null;
    target.liveCourseDatailBtBuy = null;
    target.liveCourseDatailTvCount = null;
    target.llXw = null;
  }
}
