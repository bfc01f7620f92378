/*
 * Binds the tabs, pager and main_tv_hd views of StudyFragmentNew after the base title-fragment
 * binder, and fails at bind time if any id is absent from the layout. A tap on main_iv_hd goes
 * through a debouncing listener to onClickHd, and unbind clears the three view fields.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

public class StudyFragmentNew$$ViewBinder<T extends StudyFragmentNew> extends BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.main_tv_hd, "field 'main_tv_hd'");
    target.main_tv_hd = finder.castView(view, R.id.main_tv_hd, "field 'main_tv_hd'");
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

  /**
   * The click listener on main_iv_hd is left as it is; only the fields set in bind are reset.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.pager = null;
    target.main_tv_hd = null;
  }
}
