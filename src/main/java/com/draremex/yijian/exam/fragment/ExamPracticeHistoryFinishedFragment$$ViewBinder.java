/*
 * Puts the history list, the empty-state layout and the shared status view from the
 * finished-records fragment's layout into its fields, and unbind sets the same three fields back
 * to null. bind belongs after inflation and before any of these fields is read; after unbind, the
 * fragment keeps no references to these views.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

@SuppressWarnings({ "unchecked", "all" })
public class ExamPracticeHistoryFinishedFragment$$ViewBinder<T extends ExamPracticeHistoryFinishedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_practice_history, "field 'lvPracticeHistory'");
    target.lvPracticeHistory = (ListView) finder.castView(view, R.id.lv_practice_history, "field 'lvPracticeHistory'");
    view = finder.findRequiredView(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'");
    target.llNoPracticeHistory = (LinearLayout) finder.castView(view, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'");
    // findRequiredView fails and names the quoted field if the layout has no such id, and castView
    // does the same if the view has another type.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = (DefaultCommonView) finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  @Override
  public void unbind(T target) {
    target.lvPracticeHistory = null;
    target.llNoPracticeHistory = null;
    target.default_common_view = null;
  }
}
