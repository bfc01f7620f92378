/*
 * Generated ButterKnife binder: the parent binds the base title views, then the required view
 * pager is stored in the activity's pager field, and unbind nulls it after the parent unbinds.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ExamDetailActivityForMulit$$ViewBinder<T extends ExamDetailActivityForMulit> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pager = null;
  }
}
