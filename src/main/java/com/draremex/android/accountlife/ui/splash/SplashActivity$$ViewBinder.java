/*
 * Binds SplashActivity's start button as a required view into target.bt_start and sends its
 * debounced clicks to target.splash_bt_start(). Unbind clears that field, the only one bound.
 */
package com.draremex.android.accountlife.ui.splash;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_bt_start, "field 'bt_start' and method 'splash_bt_start'");
    target.bt_start = finder.castView(view, R.id.splash_bt_start, "field 'bt_start'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.splash_bt_start();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_start = null;
  }
}
