package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

/**
 * Binds the splash start button and routes each debounced click to splash_bt_start. It implements
 * ButterKnife.ViewBinder directly with no superclass call, so binding and unbinding cover only
 * this button. Unbind clears the field.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.splash_bt_start, "field 'bt_start' and method 'splash_bt_start'");
    target.bt_start = finder.castView(view, R.id.splash_bt_start, "field 'bt_start'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.splash_bt_start();
        }
      });
  }

  @Override public void unbind(T target) {

    target.bt_start = null;
  }
}
