/*
 * Connects QaResponseFragment to its layout: bind finds the status view, the SmartRefreshLayout,
 * the RecyclerView and the no-question layout by id, casts each to its field's type and assigns
 * it. unbind sets the same four fields back to null.
 */
package com.draremex.yijian.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QaResponseFragment$$ViewBinder<T extends com.draremex.yijian.exam.fragment.QaResponseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id absent from the inflated layout makes binding fail instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = (DefaultCommonView) finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_no_question, "field 'll_no_question'");
    target.ll_no_question = (LinearLayout) finder.castView(view, R.id.ll_no_question, "field 'll_no_question'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to these views.
    target.default_common_view = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ll_no_question = null;
  }
}
