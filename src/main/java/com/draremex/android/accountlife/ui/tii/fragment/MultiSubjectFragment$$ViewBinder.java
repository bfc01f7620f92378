/*
 * Connects MultiSubjectFragment's seven view fields to an inflated layout. bind finds each
 * required view by resource id, casts it to the field's type and stores it, throwing if an id is
 * missing; no listeners are set. unbind nulls the same seven fields, and bind must run again
 * before the views are used.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.RenriRel.TiikuDataView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TestLinerlayout;

public class MultiSubjectFragment$$ViewBinder<T extends MultiSubjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with this id must be the fragment's own LinearLayout subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_control, "field 'control'");
    target.control = finder.castView(view, R.id.ll_control, "field 'control'");
    view = finder.findRequiredView(source, R.id.ll_cailiao, "field 'll_cailiao'");
    target.ll_cailiao = finder.castView(view, R.id.ll_cailiao, "field 'll_cailiao'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_cailiao, "field 'tvCailiao'");
    target.tvCailiao = finder.castView(view, R.id.tv_cailiao, "field 'tvCailiao'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.control = null;
    target.ll_cailiao = null;
    target.pager = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvCailiao = null;
    target.scrollView = null;
  }
}
