/*
 * Wires SelectCategoryActivity's views once its layout is in place: it looks up the category list
 * and the title text by id and stores them in the activity's fields, and it attaches a debounced
 * click listener to the back icon that calls onViewClicked. unbind clears both fields again.
 */
package com.draremex.yijian.select.selectcategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class SelectCategoryActivity$$ViewBinder<T extends com.draremex.yijian.select.selectcategory.SelectCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_select_category, "field 'mRvSelectCategory'");
    target.mRvSelectCategory = (RecyclerView) finder.castView(view, R.id.rv_select_category, "field 'mRvSelectCategory'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = (TextView) finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // The back icon is looked up only to receive the listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvSelectCategory = null;
    target.mTvTitlebarTitle = null;
  }
}
