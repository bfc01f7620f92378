/*
 * Copies the four layout views that ExamCollectionFragment marks with @Bind into its fields.
 * findRequiredView fails with the quoted field name when the layout lacks an id, and castView then
 * converts the view to the field's declared type.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamCollectionFragment$$ViewBinder<T extends ExamCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
    target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
    view = finder.findRequiredView(source, R.id.ll_no_error, "field 'llNoError'");
    target.llNoError = finder.castView(view, R.id.ll_no_error, "field 'llNoError'");
    view = finder.findRequiredView(source, R.id.ll_no_collection, "field 'llNoCollection'");
    target.llNoCollection = finder.castView(view, R.id.ll_no_collection, "field 'llNoCollection'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  /**
   * Clears exactly the fields set in bind, so a binding added above needs its matching null here.
   */
  @Override public void unbind(T target) {
    target.examExpandLv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.default_common_view = null;
  }
}
