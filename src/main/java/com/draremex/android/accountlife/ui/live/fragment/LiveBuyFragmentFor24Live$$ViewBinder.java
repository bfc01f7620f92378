/*
 * Binds the buy screen's six text views. bind looks up each id in the source view, casts it to the
 * field's type and stores it in the matching package-private field of the fragment. unbind nulls
 * all six, so the fragment keeps no view references after teardown.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveBuyFragmentFor24Live$$ViewBinder<T extends com.draremex.android.accountlife.ui.live.fragment.LiveBuyFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error, so a layout without tv_buy fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.tvBuy = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
