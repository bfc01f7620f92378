/*
 * Binds the single outline-name TextView of WordsAdapter.ViewHolder through findRequiredView and a
 * cast, and nulls it in unbind. Both row layouts that WordsAdapter inflates must contain
 * tv_item_outline_name, or binding fails.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class WordsAdapter$ViewHolder$$ViewBinder<T extends WordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_outline_name, "field 'mTvItemOutlineName'");
    target.mTvItemOutlineName = finder.castView(view, R.id.tv_item_outline_name, "field 'mTvItemOutlineName'");
  }

  @Override public void unbind(T target) {
    target.mTvItemOutlineName = null;
  }
}
