/*
 * Connects the fail dialog's id_back view to its know handler through a debouncing click listener,
 * so a burst of rapid taps yields a single call. bind runs from ButterKnife.bind after the layout
 * has been set.
 */
package com.draremex.yijian.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class EmailSendFailDialog$$ViewBinder<T extends EmailSendFailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if id_back is missing from the current layout, and the description
    // text names the know method in that error.
    view = (View) finder.findRequiredView(source, R.id.id_back, "method 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.know(p0);
      }
    });
  }

  /**
   * No fields are bound here, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
