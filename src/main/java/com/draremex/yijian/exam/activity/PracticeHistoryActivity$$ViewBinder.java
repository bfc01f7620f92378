/*
 * Looks up eight required views by id and stores them in the matching fields of the
 * practice-history activity, while unbind sets the same eight fields back to null. The two
 * underline views, line_unfinished and line_finished, are assigned as plain View with no cast. The
 * other six are cast to their field types: ViewPager, ImageView, TextView or RelativeLayout.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PracticeHistoryActivity$$ViewBinder<T extends PracticeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops binding at that lookup, so any fields after it stay unset. The quoted field
   * names appear in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_unfinished, "field 'tv_unfinished'");
    target.tv_unfinished = finder.castView(view, R.id.tv_unfinished, "field 'tv_unfinished'");
    view = finder.findRequiredView(source, R.id.line_unfinished, "field 'line_unfinished'");
    // The field is declared as View, so the found view is stored as is with no castView.
    target.line_unfinished = view;
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'tv_finished'");
    target.tv_finished = finder.castView(view, R.id.tv_finished, "field 'tv_finished'");
    view = finder.findRequiredView(source, R.id.line_finished, "field 'line_finished'");
    target.line_finished = view;
    view = finder.findRequiredView(source, R.id.rl_unfinished, "field 'rl_unfinished'");
    target.rl_unfinished = finder.castView(view, R.id.rl_unfinished, "field 'rl_unfinished'");
    view = finder.findRequiredView(source, R.id.rl_finished, "field 'rl_finished'");
    target.rl_finished = finder.castView(view, R.id.rl_finished, "field 'rl_finished'");
  }

  /**
   * Drops all eight view references, so the activity keeps none after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.backIv = null;
    target.tv_unfinished = null;
    target.line_unfinished = null;
    target.tv_finished = null;
    target.line_finished = null;
    target.rl_unfinished = null;
    target.rl_finished = null;
  }
}
