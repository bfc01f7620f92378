/*
 * Fills a ChosetestareaActivity.ViewHolder from a row view: the tv_Case and tv_name text views,
 * the ll layout and the iv_xiala image are each looked up by id as required views and cast to the
 * field types, and unbind nulls all four. With no parent binder, nothing else is bound or cleared;
 * the ViewHolder constructor reaches this class through ButterKnife.bind.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ChosetestareaActivity$ViewHolder$$ViewBinder<T extends ChosetestareaActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_Case, "field 'tvCase'");
    target.tvCase = finder.castView(view, R.id.tv_Case, "field 'tvCase'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_xiala, "field 'iv_xiala'");
    target.iv_xiala = finder.castView(view, R.id.iv_xiala, "field 'iv_xiala'");
  }

  @Override public void unbind(T target) {
    target.tvCase = null;
    target.tvName = null;
    target.ll = null;
    target.iv_xiala = null;
  }
}
