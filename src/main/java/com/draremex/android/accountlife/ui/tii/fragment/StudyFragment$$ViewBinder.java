/*
 * Binds the views of the study screen's layout into StudyFragment's fields, after the base
 * title-fragment binder has bound its own. Each lookup is required, so a layout that lacks any of
 * these ids fails at bind time. A tap on main_iv_hd goes through a debouncing listener to
 * onClickHd, and unbind nulls the four view fields.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

public class StudyFragment$$ViewBinder<T extends StudyFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.main_tv_hd, "field 'main_tv_hd'");
    target.main_tv_hd = finder.castView(view, R.id.main_tv_hd, "field 'main_tv_hd'");
    view = finder.findRequiredView(source, R.id.main_xpfbh, "field 'main_xpfbh'");
    target.main_xpfbh = finder.castView(view, R.id.main_xpfbh, "field 'main_xpfbh'");
    // main_iv_hd has no field; it is looked up only so the click handler can be attached.
    view = finder.findRequiredView(source, R.id.main_iv_hd, "method 'onClickHd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickHd();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.pager = null;
    target.main_tv_hd = null;
    target.main_xpfbh = null;
  }
}
