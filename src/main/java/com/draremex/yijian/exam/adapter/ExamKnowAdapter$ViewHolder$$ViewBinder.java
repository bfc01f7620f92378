/*
 * Binds the five TextView fields of ExamKnowAdapter.ViewHolder to their views in a report row, and
 * releases them again. bind looks up each id with findRequiredView and casts the result to the
 * field's type. If a view is missing or has the wrong type, the quoted field name appears in the
 * error. unbind sets every field back to null so the holder no longer refers to the row's views.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamKnowAdapter$ViewHolder$$ViewBinder<T extends ExamKnowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tv_totalnum, "field 'tvTotalnum'");
    target.tvTotalnum = finder.castView(view, R.id.tv_totalnum, "field 'tvTotalnum'");
    view = finder.findRequiredView(source, R.id.tv_rightnum, "field 'tvRightnum'");
    target.tvRightnum = finder.castView(view, R.id.tv_rightnum, "field 'tvRightnum'");
    view = finder.findRequiredView(source, R.id.tv_rightave, "field 'tvRightave'");
    target.tvRightave = finder.castView(view, R.id.tv_rightave, "field 'tvRightave'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvShow = null;
    target.tvTotalnum = null;
    target.tvRightnum = null;
    target.tvRightave = null;
  }
}
