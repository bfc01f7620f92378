/*
 * Connects the eight views of a LiveAllAdapterForNew row to its holder through ButterKnife: name,
 * content, teacther, price, xiwei, tsTime, llStatus and iv_sold. Each is found as a required view
 * by id and cast to its field type, so a layout missing any id makes bind throw with the quoted
 * field name.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveAllAdapterForNew$ViewHolder$$ViewBinder<T extends LiveAllAdapterForNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.teacther, "field 'teacther'");
    target.teacther = finder.castView(view, R.id.teacther, "field 'teacther'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.xiwei, "field 'xiwei'");
    target.xiwei = finder.castView(view, R.id.xiwei, "field 'xiwei'");
    view = finder.findRequiredView(source, R.id.ts_time, "field 'tsTime'");
    target.tsTime = finder.castView(view, R.id.ts_time, "field 'tsTime'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.iv_sold, "field 'iv_sold'");
    target.iv_sold = finder.castView(view, R.id.iv_sold, "field 'iv_sold'");
  }

  /**
   * Nulls the same eight fields that bind set, so the holder stops referencing the row's views.
   * Both methods must stay in step whenever a view is added or removed.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.teacther = null;
    target.price = null;
    target.xiwei = null;
    target.tsTime = null;
    target.llStatus = null;
    target.iv_sold = null;
  }
}
