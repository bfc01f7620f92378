/*
 * Binds the fields of StudyIntegralVideoAdapter.ViewHolder to views of its row by resource id, and
 * clears them again. ButterKnife.bind finds this binder for the holder and calls bind, which looks
 * up each required view in source, casts it to the field's type and assigns it. The quoted field
 * name is used only in the error raised when a view is missing. unbind sets the same eight fields
 * back to null so the holder no longer holds the row's views.
 */
package com.draremex.yijian.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class StudyIntegralVideoAdapter$ViewHolder$$ViewBinder<T extends StudyIntegralVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_case_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.id_case_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.id_case_name, "field 'case_name'");
    target.case_name = finder.castView(view, R.id.id_case_name, "field 'case_name'");
    view = finder.findRequiredView(source, R.id.id_tomato_need, "field 'case_tomato_size'");
    target.case_tomato_size = finder.castView(view, R.id.id_tomato_need, "field 'case_tomato_size'");
    view = finder.findRequiredView(source, R.id.id_case_title, "field 'case_title'");
    target.case_title = finder.castView(view, R.id.id_case_title, "field 'case_title'");
    view = finder.findRequiredView(source, R.id.id_case_content, "field 'case_content'");
    target.case_content = finder.castView(view, R.id.id_case_content, "field 'case_content'");
    view = finder.findRequiredView(source, R.id.id_case_speak, "field 'case_speak'");
    target.case_speak = finder.castView(view, R.id.id_case_speak, "field 'case_speak'");
    view = finder.findRequiredView(source, R.id.id_case_time, "field 'case_time'");
    target.case_time = finder.castView(view, R.id.id_case_time, "field 'case_time'");
    view = finder.findRequiredView(source, R.id.id_exchange_tomato, "field 'iv_tomato'");
    target.iv_tomato = finder.castView(view, R.id.id_exchange_tomato, "field 'iv_tomato'");
  }

  /**
   * Must clear exactly the fields that bind sets, so adding a binding also means adding its null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.iv_type = null;
    target.case_name = null;
    target.case_tomato_size = null;
    target.case_title = null;
    target.case_content = null;
    target.case_speak = null;
    target.case_time = null;
    target.iv_tomato = null;
  }
}
