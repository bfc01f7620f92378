/*
 * Copies the seven views that ExamErrorFragment marks with @Bind into its fields and nulls the
 * same seven in unbind. These are the collection binder's ids plus the yesterday header, its count
 * text and its arrow image, so the layout given by getContentView must contain all seven.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamErrorFragment$$ViewBinder<T extends ExamErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent; castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
    target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
    view = finder.findRequiredView(source, R.id.ll_no_error, "field 'llNoError'");
    target.llNoError = finder.castView(view, R.id.ll_no_error, "field 'llNoError'");
    view = finder.findRequiredView(source, R.id.ll_no_collection, "field 'llNoCollection'");
    target.llNoCollection = finder.castView(view, R.id.ll_no_collection, "field 'llNoCollection'");
    view = finder.findRequiredView(source, R.id.yesterday_error_header, "field 'rlYesterdayErrorHeader'");
    target.rlYesterdayErrorHeader = finder.castView(view, R.id.yesterday_error_header, "field 'rlYesterdayErrorHeader'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_expand_test, "field 'ivExpandTest'");
    target.ivExpandTest = finder.castView(view, R.id.iv_expand_test, "field 'ivExpandTest'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  /**
   * Mirrors bind field for field; a binding added above needs its null here.
   */
  @Override public void unbind(T target) {
    target.examExpandLv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.rlYesterdayErrorHeader = null;
    target.tvCount = null;
    target.ivExpandTest = null;
    target.default_common_view = null;
  }
}
