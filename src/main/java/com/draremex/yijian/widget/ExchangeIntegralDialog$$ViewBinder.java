/*
 * Binds the four TextViews of the exchange dialog and routes taps on id_cancle and id_exchange to
 * x_cancle and x_exchange through debouncing listeners.
 */
package com.draremex.yijian.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class ExchangeIntegralDialog$$ViewBinder<T extends ExchangeIntegralDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel view is kept as a field because the dialog rereads its text to decide whether it
    // acts as a rules link.
    view = (View) finder.findRequiredView(source, R.id.id_cancle, "field 'cancleTextView' and method 'x_cancle'");
    target.cancleTextView = (TextView) finder.castView(view, R.id.id_cancle, "field 'cancleTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.x_cancle(p0);
      }
    });
    // The exchange view is kept as a field so that canExchange and noExchange can restyle and
    // enable or disable it.
    view = (View) finder.findRequiredView(source, R.id.id_exchange, "field 'exchangeTextView' and method 'x_exchange'");
    target.exchangeTextView = (TextView) finder.castView(view, R.id.id_exchange, "field 'exchangeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.x_exchange(p0);
      }
    });
    // The two text-only fields have no click handlers; they are filled through setFirstText and
    // setNextText.
    view = (View) finder.findRequiredView(source, R.id.id_need_tomato_size, "field 'needTextView'");
    target.needTextView = (TextView) finder.castView(view, R.id.id_need_tomato_size, "field 'needTextView'");
    view = (View) finder.findRequiredView(source, R.id.id_overplus, "field 'overplusTextView'");
    target.overplusTextView = (TextView) finder.castView(view, R.id.id_overplus, "field 'overplusTextView'");
  }

  /**
   * Nulls all four fields; the setters would then fail if called.
   */
  @Override public void unbind(T target) {
    target.cancleTextView = null;
    target.exchangeTextView = null;
    target.needTextView = null;
    target.overplusTextView = null;
  }
}
